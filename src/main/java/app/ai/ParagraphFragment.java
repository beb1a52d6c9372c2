/*
 * Collects key points plus a tone, length and language choice for a paragraph, checks them, blocks
 * non-premium users whose saved limit is zero, and hands a built prompt to sendPrompt from the
 * base class. onCreateView binds the views, loads the saved limit from AiQuotaManager or from the
 * request's availableCredit, and fills each dropdown from a string array with its first entry
 * preselected. ParagraphOptionListener writes later picks back into the public tone, length and
 * language fields and shows or hides the matching free-text layout when "other" is picked. onClick
 * reads those fields, so it depends on onCreateView having run first and on the listener keeping
 * them current.
 */
package app.ai;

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

import util.TextHelper;
import adapter.DropdownAdapter;
import base.BaseFragment;
import quota.AiQuotaManager;
import model.AiRequest;
import model.Plan;
import model.DropdownItem;

/**
 * Fields are public so ParagraphOptionListener can change the selections and toggle the "other"
 * layouts directly.
 */
public class ParagraphFragment extends BaseFragment implements View.OnClickListener {

    public View rootView;
    /**
     * Starts as the constructor's key points and is shown in the input when the view is created;
     * each click overwrites it from the input, and it goes to sendPrompt as the third argument.
     */
    public String keyPoints = "";
    /**
     * Passed through to sendPrompt unchanged; nothing in this class branches on it.
     */
    public int mode = 0;
    public Plan user = new Plan();
    /**
     * When null, the saved limit comes from AiQuotaManager; otherwise it comes from this request's
     * availableCredit.
     */
    public AiRequest plan;
    public Toolbar toolbar;
    public AppCompatButton generateButton;
    /**
     * Hold the current picks. An empty string means nothing usable is chosen, which is the state
     * after "other" is picked until onClick reads the matching free-text input.
     */
    public String tone = "", length = "", language = "";
    public DropdownAdapter toneAdapter, lengthAdapter, languageAdapter;
    /**
     * Raw lists of DropdownItem, in string-array order; the listener indexes them by click
     * position.
     */
    public ArrayList toneOptions, lengthOptions, languageOptions;
    public TextInputLayout toneLayout, otherToneLayout;
    public TextInputLayout lengthLayout, otherLengthLayout;
    public TextInputLayout languageLayout, otherLanguageLayout;

    public TextInputEditText keyPointsInput, otherToneInput, otherLengthInput, otherLanguageInput;
    public AutoCompleteTextView toneDropdown, lengthDropdown, languageDropdown;
    public AiQuotaManager prefs;
    /**
     * Stays 0 until onCreateView loads it and is reloaded only while it is still 0, so a nonzero
     * value survives view recreation. For non-premium users, 0 sends onClick to onQuotaExhausted.
     */
    public int savedLimit = 0;
    /**
     * Reset to true at the start of each click, then cleared by any failing check.
     */
    public boolean valid = true;


    /**
     * No-argument constructor; fields keep their empty defaults, and user stays a blank,
     * non-premium Plan.
     */
    public ParagraphFragment() {
    }

    /**
     * Prefills key points. onClick reads user.premium once the form is valid, so a null user here
     * throws at that point.
     */
    public ParagraphFragment(String key_points, int mode, Plan user, AiRequest plan) {
        this.keyPoints = key_points;
        this.mode = mode;
        this.user = user;
        this.plan = plan;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnWriteForMe) {

                // Read again on every click, so edits made after the view was created are used.
                keyPoints = TextHelper.getText(keyPointsInput);
                valid = true;
                if (keyPoints.length() == 0) {
                    keyPointsInput.setError("Please provide key points");
                    valid = false;
                }
                // A visible other-tone field replaces the dropdown pick. If it is left blank, tone
                // becomes "" and the tone check below marks the form invalid.
                if (otherToneLayout.getVisibility() == View.VISIBLE) {
                    tone = TextHelper.getText(otherToneInput);
                    if (tone.length() == 0) {
                        otherToneInput.setError("Please enter other tone here");
                    }
                }
                if (otherLengthLayout.getVisibility() == View.VISIBLE) {
                    length = TextHelper.getText(otherLengthInput);
                    if (length.length() == 0) {
                        otherLengthInput.setError("Please enter other length here");
                    }
                }
                if (otherLanguageLayout.getVisibility() == View.VISIBLE) {
                    language = TextHelper.getText(otherLanguageInput);
                    if (language.length() == 0) {
                        otherLanguageInput.setError("Please enter other language here");
                    }
                }
                // These checks run after the free-text reads, so a blank "other" entry fails here
                // as well as a missing pick.
                if (tone.length() == 0) {
                    toneLayout.setError("Please select at least one");
                    valid = false;
                }
                if (length.length() == 0) {
                    lengthLayout.setError("Please select at least one");
                    valid = false;
                }
                if (language.length() == 0) {
                    languageLayout.setError("Please select at least one");
                    valid = false;
                }
                if (valid) {
                    // Users without unlimited access are checked against their saved limit first
                    if(!user.premium) {
                        // With or without a plan, a zero saved limit shows the limit dialog and a
                        // nonzero one falls through to generation.
                        if (plan == null) {
                            if (savedLimit == 0) {
                                onQuotaExhausted(); return;
                            }
                        }
                        else {
                            if (savedLimit == 0) {
                                onQuotaExhausted(); return;
                            }
                        }
                    }
                    // Example: key points "solar power", tone "Formal", length "Short" and
                    // language "English" give "Write a paragraph on solar power & keep the tone
                    // Formal & length Short & make it plagiarism free & keep the language
                    // English".
                    String prompt = "Write a paragraph on " + keyPoints + " & keep the tone " + tone + " & length " + length + " & make it plagiarism free & keep the language " + language;
                            // The third argument is the raw key points, not the prompt.
                            sendPrompt(prompt, mode, keyPoints);
                }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the container attaches the returned view.
        rootView = inflater.inflate(R.layout.frag_ai_paragraph, container, false);
        prefs = new AiQuotaManager(getActivity());

        // The toolbar and the generate button belong to the host activity, not to this layout.
        // Each new view sets this fragment as the button's only click listener.
        toolbar = getActivity().findViewById(R.id.toolbar);
        generateButton = getActivity().findViewById(R.id.btnWriteForMe);
        TextInputLayout keyPointsLayout = rootView.findViewById(R.id.tilKeyPoints);
        keyPointsInput = rootView.findViewById(R.id.eTextKeyPoints);
        toneLayout = rootView.findViewById(R.id.tilSelectTone);
        toneDropdown = rootView.findViewById(R.id.acSelectTone);
        otherToneLayout = rootView.findViewById(R.id.tilOtherTone);
        otherToneInput = rootView.findViewById(R.id.eTextOtherTone);
        lengthLayout = rootView.findViewById(R.id.tilSelectLength);
        lengthDropdown = rootView.findViewById(R.id.acSelectLength);
        otherLengthLayout = rootView.findViewById(R.id.tilOtherLength);
        otherLengthInput = rootView.findViewById(R.id.eTextOtherLength);
        languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        languageDropdown = rootView.findViewById(R.id.acSelectLanguage);
        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        otherLanguageInput = rootView.findViewById(R.id.eTextOtherLanguage);

        generateButton.setOnClickListener(this);

        toolbar.setTitle(getResources().getString(R.string.label_home_create_ai));
        generateButton.setVisibility(View.VISIBLE);
        // Shows any key points passed to the constructor.
        TextHelper.setText(new StringBuilder(""), keyPoints, keyPointsInput);
        toneDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        lengthDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        languageDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));

        // Without a plan, the limit comes from the stored quota; with a plan, it comes from
        // availableCredit. A loaded 0 is fetched again the next time a view is created.
        if(plan == null) {
            if(savedLimit==0) {
                savedLimit = prefs.getQuota();
            }
        }
        else {
            if(savedLimit==0) {
                savedLimit = plan.availableCredit;
            }
        }

        // Each array entry becomes one DropdownItem in array order; the listener relies on that
        // order to map a click position back to an item.
        String[] tones = getResources().getStringArray(R.array.ai_create_section_tone_list);
        toneOptions = new ArrayList<>();
        for (int i=0; i<tones.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = tones[i];
            toneOptions.add(item);
        }
        // Option 0 makes the listener update tone.
        toneDropdown.setOnItemClickListener(new ParagraphOptionListener(this, 0));
        // The first entry is the default, so a user who never opens the dropdown still passes the
        // tone check. An empty array makes get(0) throw IndexOutOfBoundsException.
        tone = ((DropdownItem) toneOptions.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(""), tone, toneDropdown, false);
        // A new dropdown view gets a new adapter over the list just built.
        if(toneOptions!=null && toneOptions.size()>0) {
            if(toneDropdown.getAdapter()==null) {
                toneAdapter = new DropdownAdapter(getActivity(), toneOptions);
                toneDropdown.setAdapter(toneAdapter);
            } else {
                toneDropdown.invalidate();
                toneAdapter.notifyDataSetChanged();
            }
        }
        String[] length_limits = getResources().getStringArray(R.array.ai_create_section_length_list);
        lengthOptions = new ArrayList<>();
        for (int i=0; i<length_limits.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = length_limits[i];
            lengthOptions.add(item);
        }
        // Option 1 makes the listener update length; the first entry is the default, as with tone.
        lengthDropdown.setOnItemClickListener(new ParagraphOptionListener(this, 1));
        length = ((DropdownItem) lengthOptions.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(""), length, lengthDropdown, false);
        if(lengthOptions!=null && lengthOptions.size()>0) {
            if(lengthDropdown.getAdapter()==null) {
                lengthAdapter = new DropdownAdapter(getActivity(), lengthOptions);
                lengthDropdown.setAdapter(lengthAdapter);
            } else {
                lengthDropdown.invalidate();
                lengthAdapter.notifyDataSetChanged();
            }
        }
        String[] languages = getResources().getStringArray(R.array.ai_create_section_language_list);
        languageOptions = new ArrayList<>();
        for (int i=0; i<languages.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = languages[i];
            languageOptions.add(item);
        }
        // Option 2 falls into the listener's default branch, which sets language.
        languageDropdown.setOnItemClickListener(new ParagraphOptionListener(this, 2));
        language = ((DropdownItem) languageOptions.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(""), language, languageDropdown, false);
        if(languageOptions!=null && languageOptions.size()>0) {
            if(languageDropdown.getAdapter()==null) {
                languageAdapter = new DropdownAdapter(getActivity(), languageOptions);
                languageDropdown.setAdapter(languageAdapter);
            } else {
                languageDropdown.invalidate();
                languageAdapter.notifyDataSetChanged();
            }
        }


        return rootView;
    }
}
