/*
 * Builds a quiz-question request form: onCreateView looks up the views, fills four dropdowns from
 * string-array resources with the first entry of each as the starting value, and loads a cached
 * id. One SectionItemClickListener per dropdown then overwrites questionType, questionOption,
 * questionLevel or questionLanguage and shows or hides the matching free-text box. onClick reads
 * the text boxes and validates topic, level and language. It then checks plan.premium and
 * cachedId, and either calls onQuotaExhausted() or starts AIRespActivity with the assembled
 * prompt. The public fields are the state shared by these three steps, so onCreateView must run
 * before either listener fires.
 */
package ai.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.coursecreator.ai.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lib.main.google.activity.AIRespActivity;

import java.util.ArrayList;

import base.BaseFragment;
import quota.AiQuotaManager;
import adapter.DropdownAdapter;
import model.AiRequest;
import model.Plan;
import model.DropdownItem;
import util.TextHelper;
import androidx.core.content.ContextCompat;
import util.Strings;
import analytics.Analytics;
import navigation.IntentHelper;

/**
 * Form that collects a topic and the question type, number of options, level and language. On
 * submit it either calls onQuotaExhausted() or opens AIRespActivity with a prompt built from those values.
 * SectionItemClickListener writes the dropdown picks straight into the public fields here.
 */
public class AiQuestionFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set only by the four-argument constructor and passed on unchanged as the "type" extra of the
     * launch intent.
     */
    public int type = 0;
    public String subject = "";
    public String keyPoints = "";
    public String questionType = "";
    public String questionOption = "";
    public String questionLevel = "";
    public String questionLanguage = "";
    /**
     * Recomputed on every button press; any failed check clears it and blocks the launch.
     */
    public boolean valid = true;
    /**
     * Zero means no cached id yet; while plan is not premium, a zero here sends the press to
     * onQuotaExhausted() instead of launching.
     */
    public int cachedId = 0;
    /**
     * A fresh Plan unless the four-argument constructor supplies one, so premium starts as
     * whatever Plan defaults to.
     */
    public Plan plan = new Plan();
    public AiRequest info;
    public DropdownAdapter optionAdapter;
    public DropdownAdapter typeAdapter;
    public DropdownAdapter levelAdapter;
    public DropdownAdapter languageAdapter;
    /**
     * Lists of DropdownItem rebuilt in onCreateView; SectionItemClickListener indexes them by
     * clicked position, so each must keep the same order as its adapter.
     */
    public ArrayList optionItems;
    public ArrayList typeItems;
    public ArrayList levelItems;
    public ArrayList languageItems;

    public View rootView;
    /**
     * Toolbar and button are looked up in the host activity, not in this fragment's layout, so the
     * activity must contain ids toolbar and btnWriteForMe.
     */
    public Toolbar toolbar;
    public AppCompatButton writeForMeButton;

    public TextInputLayout keyPointsLayout;
    public TextInputEditText topicInput;
    public AppCompatTextView typeLabel, optionLabel, levelLabel;
    public AutoCompleteTextView typeSelect, optionSelect, levelSelect, languageSelect;
    public TextInputLayout levelLayout, otherOptionLayout, otherTypeLayout, otherLevelLayout, otherLanguageLayout, languageLayout;
    public TextInputEditText otherLevelInput, otherLanguageInput;
    public TextInputEditText keyPointsInput, otherTypeInput, otherOptionInput;

    public AiQuotaManager prefs;

    /**
     * Used when the framework re-creates the fragment, so subject, type, plan and info are then
     * back at their defaults: empty, 0, a new Plan and null.
     */
    public AiQuestionFragment() {

    }

    /**
     * str becomes the initial topic text and i the "type" extra; a non-null info supplies the
     * cached id in place of the stored preferences.
     */
    public AiQuestionFragment(String str, int i, Plan plan, AiRequest info) {
        this.subject = str;
        this.type = i;
        this.plan = plan;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        // Only the Write For Me button is handled; a click from any other view does nothing.
        int id = view.getId();
        if (id == R.id.btnWriteForMe) {
            subject = TextHelper.getText(topicInput);
            keyPoints = TextHelper.getText(keyPointsInput);
            valid = true;
            if (subject.length() == 0) {
                topicInput.setError("Please provide course topic details here");
                valid = false;
            }
            // A free-text value replaces the dropdown choice only while its box is shown, so stale
            // text left in a hidden box is ignored.
            if (otherTypeLayout.getVisibility() == View.VISIBLE) {
                questionType = TextHelper.getText(otherTypeInput);
            }
            if (otherOptionLayout.getVisibility() == View.VISIBLE) {
                questionOption = TextHelper.getText(otherOptionInput);
            }
            if (otherLevelLayout.getVisibility() == View.VISIBLE) {
                questionLevel = TextHelper.getText(otherLevelInput);
                // This only marks the box; valid is cleared by the empty-level check below.
                // Example: pick "Other", leave the box blank, press the button: otherLevelInput
                // and levelLayout both show errors and nothing launches.
                if (questionLevel.length() == 0) {
                    otherLevelInput.setError("Please enter other course level here");
                }
            }
            if (otherLanguageLayout.getVisibility() == View.VISIBLE) {
                questionLanguage = TextHelper.getText(otherLanguageInput);
                if (questionLanguage.length() == 0) {
                    otherLanguageInput.setError("Please enter other language here");
                }
            }
            if (questionLevel.length() == 0) {
                levelLayout.setError("Please select at least one");
                valid = false;
            }
            if (questionLanguage.length() == 0) {
                languageLayout.setError("Please select at least one");
                valid = false;
            }
            // Topic, level and language must all be non-empty to get here.
            if (valid) {
                // Without a purchase, hand over to onQuotaExhausted() unless the cached id allows going on
                if (!plan.premium) {
                    if (info != null) {
                        if (cachedId == 0) {
                            onQuotaExhausted();
                            return;
                        }
                    }
                    if (cachedId == 0) {
                        onQuotaExhausted();
                        return;
                    }
                }
                // For example, subject "Cells" with key points "mitosis", "MCQ", "4", "Easy" and
                // "English" gives "Generate 20 questions on Cells & key points for Questions are
                // mitosis & keep the question type MCQ & ...".
                String str = "Generate 20 questions on " + subject + " & key points for Questions are " + this.keyPoints + " & keep the question type " + this.questionType + " & number of options " + this.questionOption + " & difficulty " + this.questionLevel + " & give answers at bottom & Keep the language " + this.questionLanguage;
                // Logs the full prompt under the write-for-me event before the screen changes.
                Analytics.logEvent(0L, Strings.concat("message :- ", str), "", "event_app_create_ai_write_for_me_pressed");
                // Extras "msg", "type" and "subject" carry the prompt, the constructor's type and
                // the topic read from the box.
                Intent intent = new Intent(getActivity(), AIRespActivity.class);
                intent.putExtra("msg", str);
                intent.putExtra("type", type);
                intent.putExtra("subject", subject);
                IntentHelper.launch(getActivity(), intent, false);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.frag_ai_question, container, false);
        // Read below only when cachedId is still zero.
        prefs = new AiQuotaManager(getActivity());
        toolbar = getActivity().findViewById(R.id.toolbar);
        writeForMeButton = getActivity().findViewById(R.id.btnWriteForMe);

        TextInputLayout topicLayout = rootView.findViewById(R.id.tilQuestionOn);
        topicInput = rootView.findViewById(R.id.eTextQuestionOn);
        keyPointsLayout = rootView.findViewById(R.id.tilKeyPoints);
        keyPointsInput = rootView.findViewById(R.id.eTextKeyPoints);
        typeLabel = rootView.findViewById(R.id.txtTypeLabel);
        TextInputLayout typeLayout = rootView.findViewById(R.id.tilSelectType);
        typeSelect = rootView.findViewById(R.id.acSelectType);
        otherTypeLayout = rootView.findViewById(R.id.tilOtherType);
        otherTypeInput = rootView.findViewById(R.id.eTextOtherType);
        optionLabel = rootView.findViewById(R.id.txtOptionLabel);
        TextInputLayout optionLayout = rootView.findViewById(R.id.tilSelectOption);
        optionSelect = rootView.findViewById(R.id.acSelectOption);
        otherOptionLayout = rootView.findViewById(R.id.tilOtherOption);
        otherOptionInput = rootView.findViewById(R.id.eTextOtherOption);
        levelLabel = rootView.findViewById(R.id.txtLevelLabel);
        levelLayout = rootView.findViewById(R.id.tilSelectLevel);
        levelSelect = rootView.findViewById(R.id.acSelectLevel);
        otherLevelLayout = rootView.findViewById(R.id.tilOtherLevel);
        otherLevelInput = rootView.findViewById(R.id.eTextOtherLevel);
        languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        languageSelect = rootView.findViewById(R.id.acSelectLanguage);
        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        otherLanguageInput = rootView.findViewById(R.id.eTextOtherLanguage);

        // Set on every view creation, so the shared activity button always reports to this
        // instance.
        writeForMeButton.setOnClickListener(this);

        toolbar.setTitle(getResources().getString(R.string.label_home_create_ai));

        writeForMeButton.setVisibility(View.VISIBLE);
        // Passes the constructor's subject to TextHelper.setText for the topic box, so a preset
        // topic appears when the form opens.
        TextHelper.setText(new StringBuilder(""), subject, topicInput);
        keyPointsLayout.setHint(getResources().getString(R.string.label_key_points_optional));
        typeLabel.setText("Select Question Type");
        optionLabel.setText("Select No of Options");
        levelLabel.setText("Select Difficulty Level");
        typeSelect.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        optionSelect.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        levelSelect.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        languageSelect.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));

        // Take the cached id from the request if one was given, else from the stored preferences
        if (info == null) {
            // Loaded only while still zero, so a non-zero id survives view re-creation and is not
            // refreshed from the preferences.
            if (cachedId == 0) {
                cachedId = prefs.getQuota();
            }
        } else if (cachedId == 0) {
            cachedId = info.availableCredit;
        }

        // Each dropdown repeats these steps: build DropdownItem list from a string array, attach a
        // listener whose index (0 type, 1 options, 2 level, 3 language) must match
        // SectionItemClickListener's switch, default the field to the first entry and display it.
        String[] optionList = getResources().getStringArray(R.array.ai_create_section_type_list);
        typeItems = new ArrayList();
        for (int i = 0; i < optionList.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = optionList[i];
            typeItems.add(item);
        }
        typeSelect.setOnItemClickListener(new SectionItemClickListener(this, 0));
        // Resets questionType to the first entry each time the view is built, discarding an
        // earlier pick; get(0) throws if the resource array is empty.
        questionType = ((DropdownItem) typeItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(""), questionType, typeSelect, false);
        if (this.typeItems != null && this.typeItems.size() > 0) {
            // A new dropdown view gets a new adapter over the list just built.
            if (typeSelect.getAdapter() == null) {
                typeAdapter = new DropdownAdapter(getActivity(), typeItems);
                typeSelect.setAdapter(typeAdapter);
            } else {
                // Reached only when the dropdown already has an adapter; typeAdapter is refreshed
                // instead of replaced.
                typeSelect.invalidate();
                typeAdapter.notifyDataSetChanged();
            }
        }

        //Set up the option selector
        String[] moduleList = getResources().getStringArray(R.array.ai_create_section_option_list);
        optionItems = new ArrayList();
        for (int i = 0; i < moduleList.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = moduleList[i];
            optionItems.add(item);
        }
        // Index 1 sends picks to questionOption and otherOptionLayout.
        optionSelect.setOnItemClickListener(new SectionItemClickListener(this, 1));
        questionOption = ((DropdownItem) optionItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(""), questionOption, optionSelect, false);
        if (this.optionItems != null && this.optionItems.size() > 0) {
            if (optionSelect.getAdapter() == null) {
                optionAdapter = new DropdownAdapter(getActivity(), optionItems);
                optionSelect.setAdapter(optionAdapter);
            } else {
                optionSelect.invalidate();
                optionAdapter.notifyDataSetChanged();
            }
        }

        String[] levelList = getResources().getStringArray(R.array.ai_create_section_level_list);
        levelItems = new ArrayList();
        for (int i = 0; i < levelList.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = levelList[i];
            levelItems.add(item);
        }
        // Index 2 sends picks to questionLevel and otherLevelLayout.
        levelSelect.setOnItemClickListener(new SectionItemClickListener(this, 2));
        questionLevel = ((DropdownItem) levelItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(""), questionLevel, levelSelect, false);
        if (this.levelItems != null && this.levelItems.size() > 0) {
            if (levelSelect.getAdapter() == null) {
                levelAdapter = new DropdownAdapter(getActivity(), levelItems);
                levelSelect.setAdapter(levelAdapter);
            } else {
                levelSelect.invalidate();
                levelAdapter.notifyDataSetChanged();
            }
        }

        String[] languageList = getResources().getStringArray(R.array.ai_create_section_language_list);
        languageItems = new ArrayList();
        for (int i = 0; i < languageList.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = languageList[i];
            languageItems.add(item);
        }
        // Index 3 falls into the listener's default branch, as any index above 2 would.
        languageSelect.setOnItemClickListener(new SectionItemClickListener(this, 3));
        questionLanguage = ((DropdownItem) languageItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(""), questionLanguage, languageSelect, false);
        if (this.languageItems != null && this.languageItems.size() > 0) {
            if (languageSelect.getAdapter() == null) {
                languageAdapter = new DropdownAdapter(getActivity(), languageItems);
                languageSelect.setAdapter(languageAdapter);
            } else {
                languageSelect.invalidate();
                languageAdapter.notifyDataSetChanged();
            }
        }

        // All four fields now hold their first-entry defaults until a dropdown pick or onClick
        // changes them.
        return rootView;
    }
}
