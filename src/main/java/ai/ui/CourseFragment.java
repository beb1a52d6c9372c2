/*
 * Collects a course topic, a level and a language, checks them and sends them to sendPrompt as one
 * text prompt. onCreateView binds the views and picks the toolbar title by mode. It also loads the
 * quota and fills the level and language dropdowns, each starting on its first entry with a
 * CourseDropdownListener that writes picks into level or language. onClick, run by the host
 * activity's submit button, rereads the topic and any other inputs that are shown. It marks empty
 * values and calls onQuotaExhausted instead of sending when a non-premium session has a zero
 * quota.
 */
package ai.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.coursecreator.ai.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import adapter.DropdownAdapter;
import base.BaseFragment;
import model.DropdownItem;
import model.AiRequest;
import model.Plan;
import quota.AiQuotaManager;
import util.TextHelper;

public class CourseFragment extends BaseFragment implements View.OnClickListener {

    /**
     * topic is prefilled from the constructor and reread in onClick. level and language start as
     * the first list entries and are changed by CourseDropdownListener or by the other inputs.
     */
    public String topic = "", level = "", language = "";
    public View rootView;
    public AppCompatButton submitButton;
    public Toolbar toolbar;
    public TextInputLayout topicLayout,
            levelLayout,
            otherLevelLayout,
            languageLayout,
            otherLanguageLayout;
    public AutoCompleteTextView levelDropdown, languageDropdown;
    public TextInputEditText topicInput, otherLevelInput, otherLanguageInput;
    /**
     * quota is the remaining count that onClick checks. Zero on a non-premium session leads to
     * onQuotaExhausted.
     */
    public int mode = 0, quota = 0;
    public ArrayList levelItems, languageItems;
    public DropdownAdapter levelAdapter, languageAdapter;
    public AiQuotaManager quotaManager;
    public boolean inputValid = true;

    public AiRequest request;
    /**
     * A default Plan means the premium check has a session even after the no-argument constructor.
     */
    public Plan session = new Plan();

    /**
     * Used on framework recreation; topic is then empty, mode 0 and request null.
     */
    public CourseFragment() {
    }

    /**
     * A non-null request makes the quota come from request.availableCredit instead of the quota manager; the
     * topic prefills the topic field.
     */
    public CourseFragment(String topic, int mode, Plan session, AiRequest request) {
        this.topic = topic;
        this.mode = mode;
        this.session = session;
        this.request = request;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_ai_course, container, false);

        quotaManager = new AiQuotaManager(getActivity());
        toolbar = getActivity().findViewById(R.id.toolbar);
        // The submit button is the activity's, shared with other screens, not part of this layout.
        submitButton = getActivity().findViewById(R.id.btnWriteForMe);

        topicLayout = rootView.findViewById(R.id.tilTopic);
        topicInput = rootView.findViewById(R.id.eTextTopic);

        levelLayout = rootView.findViewById(R.id.tilSelectLevel);
        levelDropdown = rootView.findViewById(R.id.acSelectLevel);
        otherLevelLayout = rootView.findViewById(R.id.tilOtherLevel);
        otherLevelInput = rootView.findViewById(R.id.eTextOtherLevel);

        languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        languageDropdown = rootView.findViewById(R.id.acSelectLanguage);
        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        otherLanguageInput = rootView.findViewById(R.id.eTextOtherLanguage);

        // setOnClickListener replaces the previous listener, so this fragment takes over the
        // shared button once its view exists.
        submitButton.setOnClickListener(this);

        // Modes 5 and 10 reuse this screen with their own titles
        if (mode == 5) {
            toolbar.setTitle(getResources().getString(R.string.label_ebook_outline));
        } else if (mode == 10) {
            toolbar.setTitle(getResources().getString(R.string.label_ai_write_article));
        } else {
            toolbar.setTitle(getResources().getString(R.string.label_home_create_ai));
        }

        submitButton.setVisibility(View.VISIBLE);
        topicLayout.setHint(getResources().getString(R.string.label_create_course_on));
        // The hint is always the course one, even for modes 5 and 10; only the title changes.
        TextHelper.setText(new StringBuilder(""), topic, topicInput);

        levelDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        languageDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));

        // Loaded only while quota is zero, so a nonzero count this instance holds survives a view
        // rebuild.
        if (request == null) {
            if (quota == 0) {
                quota = quotaManager.getQuota();
            }
        } else {
            if (quota == 0) {
                quota = request.availableCredit;
            }
        }

        String[] levelList = getResources().getStringArray(R.array.ai_create_section_level_list);
        levelItems = new ArrayList();
        for (int i = 0; i < levelList.length; i++) {
            DropdownItem dropdownItem = new DropdownItem();
            String item = levelList[i];
            dropdownItem.title = item;
            levelItems.add(dropdownItem);
        }
        // Position 0 ties the listener to the level list; the language dropdown below uses 1.
        levelDropdown.setOnItemClickListener(new CourseDropdownListener(this, 0));
        // Preselecting the first entry makes level non-empty before any pick. get(0) needs the
        // resource array to be non-empty.
        level = ((DropdownItem) levelItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(""), level, levelDropdown, false);

        if (levelItems != null && levelItems.size() > 0) {

            // A fresh dropdown gets a new adapter over levelItems. An existing one has its stored
            // adapter notified instead.
            if (levelDropdown.getAdapter() == null) {
                levelAdapter = new DropdownAdapter(getActivity(), levelItems);
                levelDropdown.setAdapter(levelAdapter);
            } else {
                levelDropdown.invalidate();
                levelAdapter.notifyDataSetChanged();
            }
        }

        String[] languageList = getResources().getStringArray(R.array.ai_create_section_language_list);
        languageItems = new ArrayList();
        for (int i = 0; i < languageList.length; i++) {
            DropdownItem dropdownItem = new DropdownItem();
            String item = languageList[i];
            dropdownItem.title = item;
            languageItems.add(dropdownItem);
        }
        languageDropdown.setOnItemClickListener(new CourseDropdownListener(this, 1));
        // The first language entry starts selected, so the language check in onClick passes
        // without a pick.
        language = ((DropdownItem) languageItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(""), language, languageDropdown, false);

        if (languageItems != null && languageItems.size() > 0) {

            if (languageDropdown.getAdapter() == null) {
                languageAdapter = new DropdownAdapter(getActivity(), languageItems);
                languageDropdown.setAdapter(languageAdapter);
            } else {
                languageDropdown.invalidate();
                languageAdapter.notifyDataSetChanged();
            }
        }


        return rootView;
    }

    @Override
    public final void onClick(View view) {

        // Only the shared submit button's id is handled.
        if (view.getId() == R.id.btnWriteForMe) {
            topic = TextHelper.getText(topicInput);
            // Reset on each press, so only this press's checks decide whether to send.
            inputValid = true;

            if (topic.length() == 0) {
                topicInput.setError("Please provide course topic details here");
                inputValid = false;
            }

            // The typed level replaces the cleared one. When it is empty, level stays "" and the
            // check below blocks sending, so this error alone does not.
            if (otherLevelLayout.getVisibility() == View.VISIBLE) {
                level = TextHelper.getText(otherLevelInput);
                if (level.length() == 0) {
                    otherLevelInput.setError("Please enter other course level here");
                }
            }

            if (otherLanguageLayout.getVisibility() == View.VISIBLE) {
                language = TextHelper.getText(otherLanguageInput);
                if (language.length() == 0) {
                    otherLanguageInput.setError("Please enter other language here");
                }
            }

            // These two checks set inputValid. The other-input errors above only display a
            // message.
            if (level.length() == 0) {
                levelLayout.setError("Please select at least one");
                inputValid = false;
            }

            if (language.length() == 0) {
                languageLayout.setError("Please select at least one");
                inputValid = false;
            }

            if (inputValid) {
                // Without an unlimited plan, generation depends on the remaining quota
                if (!session.premium) {
                    // With or without a request, a zero quota shows the limit and any other quota
                    // reaches submitPrompt.
                    if (request != null) {
                        if (quota == 0) {
                            onQuotaExhausted();
                            return;
                        }
                    }
                    if (quota == 0) {
                        onQuotaExhausted();
                        return;
                    }
                }

                // For example, topic "Python basics", level "Beginner" and language "English" give
                // "Create a Course on Python basics & keep the course level as Beginner & Keep the
                // language English".
                String prompt = "Create a Course on " + topic + " & keep the course level as " + level + " & Keep the language " + language;
                // The topic goes along as the third argument, where the other two fragments pass
                // their key points.
                sendPrompt(prompt, mode, topic);
            }
        }

    }
}
