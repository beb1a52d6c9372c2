/*
 * Builds a cover-letter request form, checks its fields when the activity's write button is
 * tapped, and turns them into one prompt string handed to sendPrompt. onCreateView inflates the
 * layout and takes the toolbar and write button from the host activity. It also prefills the job
 * description, loads the available quota once, and fills the tone and language dropdowns from
 * string arrays with the first entry preselected. CoverLetterDropdownListener writes later picks
 * back into tone and language. onClick reads the inputs, prefers the free-text tone or language
 * while its layout is visible, and stops at onQuotaExhausted for a non-premium user whose quota is
 * zero.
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

import com.coursecreator.ai.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import util.TextHelper;
import base.BaseFragment;
import quota.AiQuotaManager;
import adapter.DropdownAdapter;
import model.AiRequest;
import model.Plan;
import model.DropdownItem;

public class CoverLetterFragment extends BaseFragment implements View.OnClickListener {
    public AiRequest config;
    public View rootView;
    public TextInputEditText resumeInput, companyInput;
    public AppCompatButton writeButton;
    public String resumeText = "", companyName = "";
    public Toolbar toolbar;
    /**
     * Defaults to a new Plan so the premium check in onClick has an object when the no-argument
     * constructor is used.
     */
    public Plan userInfo = new Plan();
    /**
     * Not used by this class except to be passed unchanged to sendPrompt.
     */
    public int type = 0;
    public TextInputLayout toneLayout, languageLayout, otherToneLayout, otherLanguageLayout;
    public AutoCompleteTextView toneDropdown, languageDropdown;
    public DropdownAdapter toneAdapter, languageAdapter;
    public String jobDescription = "", tone = "", language = "";
    public TextInputEditText jobDescriptionInput, otherToneInput, otherLanguageInput;
    public AiQuotaManager prefs;
    public ArrayList toneItems, languageItems;
    /**
     * Zero means both "not yet loaded" and "exhausted". onCreateView loads it only while it is
     * still zero, so a recreated view reloads it only if the earlier value was zero.
     */
    public int quota = 0;
    /**
     * Reset to true at the start of each tap, then cleared by each failed check, so every empty
     * required field shows its error at once instead of stopping at the first.
     */
    public boolean valid = true;

    public CoverLetterFragment() {
    }

    /**
     * jobDescription prefills the job-description input. A non-null config supplies the starting
     * quota in place of the quota manager.
     */
    public CoverLetterFragment(String jobDescription, int type, Plan userInfo, AiRequest config) {
        this.jobDescription = jobDescription;
        this.type = type;
        this.userInfo = userInfo;
        this.config = config;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_ai_cover_letter, container, false);
        prefs = new AiQuotaManager(getActivity());

        // The toolbar and write button live in the host activity, not in this layout, so the
        // activity must contain both ids. Setting this fragment as the button's click listener
        // replaces whatever listener it had before.
        toolbar = getActivity().findViewById(R.id.toolbar);
        writeButton = getActivity().findViewById(R.id.btnWriteForMe);
        TextInputLayout tilJobDesc = rootView.findViewById(R.id.tilJobDesc);
        jobDescriptionInput = rootView.findViewById(R.id.eTextKeyPoints);
        TextInputLayout tilResume = rootView.findViewById(R.id.tilPasteResume);
        resumeInput = rootView.findViewById(R.id.eTextPasteResume);
        TextInputLayout tilCompany = rootView.findViewById(R.id.tilCompanyName);
        companyInput = rootView.findViewById(R.id.eTextCompanyName);
        toneLayout = rootView.findViewById(R.id.tilSelectTone);
        toneDropdown = rootView.findViewById(R.id.acSelectTone);
        otherToneLayout = rootView.findViewById(R.id.tilOtherTone);
        otherToneInput = rootView.findViewById(R.id.eTextOtherTone);
        languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        languageDropdown = rootView.findViewById(R.id.acSelectLanguage);
        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        otherLanguageInput = rootView.findViewById(R.id.eTextOtherLanguage);
        writeButton.setOnClickListener(this);

        toolbar.setTitle(getResources().getString(R.string.label_home_create_ai));
        writeButton.setVisibility(View.VISIBLE);
        TextHelper.setText(new StringBuilder(""), jobDescription, jobDescriptionInput);
        toneDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        languageDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        // Example: with config null and quota 0, quota comes from prefs.getQuota(); with a config
        // whose availableCredit is 5, quota becomes 5.
        if (config == null) {
            if (quota == 0) {
                quota = prefs.getQuota();
            }
        } else {
            if (quota == 0) {
                quota = config.availableCredit;
            }
        }
        // Each array entry becomes one DropdownItem, in array order, so a dropdown position equals
        // an array index.
        String[] toneArray = getResources().getStringArray(R.array.ai_create_section_tone_list);
        toneItems = new ArrayList();
        for (int i = 0; i < toneArray.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = toneArray[i];
            toneItems.add(item);
        }
        toneDropdown.setOnItemClickListener(new CoverLetterDropdownListener(this, 0));
        // The tone array must hold at least one entry, since get(0) runs here; that entry is the
        // starting tone.
        tone = ((DropdownItem) toneItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(""), tone, toneDropdown, false);
        if (toneItems != null && toneItems.size() > 0) {
            // A new dropdown view gets a new adapter over the list just built.
            if (toneDropdown.getAdapter() == null) {
                toneAdapter = new DropdownAdapter(getActivity(), toneItems);
                toneDropdown.setAdapter(toneAdapter);
            } else {
                toneDropdown.invalidate();
                toneAdapter.notifyDataSetChanged();
            }
        }

        String[] languageArray = getResources().getStringArray(R.array.ai_create_section_language_list);
        languageItems = new ArrayList();
        for (int i = 0; i < languageArray.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = languageArray[i];
            languageItems.add(item);
        }
        // Section 1 sends language picks to the listener's language branch.
        languageDropdown.setOnItemClickListener(new CoverLetterDropdownListener(this, 1));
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
        if (view.getId() == R.id.btnWriteForMe) {
            // All three inputs are read fresh on each tap, so edits made since the last tap are
            // used.
            jobDescription = TextHelper.getText(jobDescriptionInput);
            resumeText = TextHelper.getText(resumeInput);
            companyName = TextHelper.getText(companyInput);
            valid = true;
            if (jobDescription.length() == 0) {
                jobDescriptionInput.setError("Please provide job description details");
                valid = false;
            }
            // A visible free-text layout means "other" was picked, so its text replaces the stored
            // tone. If that text is empty, tone stays empty and the check below marks the form
            // invalid.
            if (otherToneLayout.getVisibility() == View.VISIBLE) {
                tone = TextHelper.getText(otherToneInput);
                if (tone.length() == 0) {
                    otherToneInput.setError("Please enter other tone here");
                }
            }
            if (otherLanguageLayout.getVisibility() == View.VISIBLE) {
                language = TextHelper.getText(otherLanguageInput);
                if (language.length() == 0) {
                    otherLanguageInput.setError("Please enter other language here");
                }
            }
            // Example: "other" picked with a blank input gives tone "", so both otherToneInput and
            // toneLayout show an error and valid becomes false.
            if (tone.length() == 0) {
                toneLayout.setError("Please select at least one");
                valid = false;
            }
            if (language.length() == 0) {
                languageLayout.setError("Please select at least one");
                valid = false;
            }
            if (valid) {
                // With or without a config, a non-premium user with zero quota gets the limit and
                // any other quota reaches sendPrompt.
                if (!userInfo.premium) {
                    if (config != null) {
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

                // Resume and company name are optional and are joined in as they are, even when
                // empty.
                String askAi = "write a cover letter for job description " + jobDescription + " & resume is " + resumeText + " & company name is " + companyName + " & keep the tone " + tone
                        + " &  create pointers wherever required of important things so its easily readable & keep the language " + language;
                // The raw job description goes along as the third argument, apart from the full
                // prompt.
                sendPrompt(askAi, type, jobDescription);
            }
        }
    }
}
