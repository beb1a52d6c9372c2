/*
 * Collects a bio request from a form and turns it into one plain-text prompt for an AI writer.
 * onCreateView binds the form views and the host's toolbar and write button, and loads the account
 * type once. It also fills each of the four dropdowns from a string array, preselects the first
 * entry, and registers a ContentOptionItemClickListener with its own code from 0 to 3. onClick
 * runs when the host's write button is pressed. It reads the fields, flags every empty one, and
 * then either hands the prompt to sendPrompt or calls onQuotaExhausted, based on the plan and the
 * account type.
 */
package ai.writer;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.coursecreator.ai.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import util.TextHelper;
import androidx.core.content.ContextCompat;
import base.BaseFragment;
import quota.AiQuotaManager;
import adapter.DropdownAdapter;
import model.AiRequest;
import model.Plan;
import model.DropdownItem;

/**
 * Form for the bio writer: subject, platform, tone, length and language. Platform, tone, length and
 * language each have an "other" free-text field that can replace the dropdown value. The toolbar and the
 * write button belong to the host activity, not to this fragment's own layout.
 */
public class BioGenFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These are found with getActivity().findViewById, so the host layout must already hold
     * R.id.toolbar and R.id.btnWriteForMe when onCreateView runs. Otherwise the setTitle and
     * setOnClickListener calls there fail on null.
     */
    public Toolbar toolbar;
    public AppCompatButton writeButton;

    public TextInputEditText bioEditText;

    /**
     * Each other edit is read only while its TextInputLayout is VISIBLE, because onClick checks
     * the layout's visibility and not the edit's.
     */
    public TextInputEditText otherToneEdit, otherLengthEdit, otherLanguageEdit;

    public TextInputLayout toneLayout, otherToneLayout;
    public AutoCompleteTextView toneInput;

    public TextInputLayout lengthLayout, otherLengthLayout;
    public AutoCompleteTextView lengthInput;

    public TextInputLayout languageLayout, otherLanguageLayout;
    public AutoCompleteTextView languageInput;

    public TextInputLayout platformLayout, otherPlatformLayout;
    public TextInputEditText otherPlatformEdit;
    public AutoCompleteTextView platformInput;

    public View rootView;

    /**
     * mode is never read here; it is only forwarded unchanged to sendPrompt.
     */
    public int mode = 0;
    /**
     * onCreateView sets platform, tone, length and language to the first entry of their arrays.
     * Each press then overwrites subject from the bio field, and overwrites any value whose other
     * row is visible with that row's text.
     */
    public String subject = "";
    public String platform = "";
    public String tone = "", length = "", language = "";
    /**
     * Reset to true at the start of each press and cleared by any empty required value; only a
     * press that ends with true builds a prompt.
     */
    public boolean valid = true;

    public Plan user = new Plan();
    public AiRequest profile;
    /**
     * Created in onCreateView from getActivity(); its quota is read only when there is no profile.
     */
    public AiQuotaManager prefs;
    /**
     * Zero means no quota for a non-premium user. onCreateView loads it only while it is still
     * zero, so a non-zero value survives a recreated view and is not reloaded.
     */
    public int accountType = 0;

    /**
     * The lists are raw ArrayLists of DropdownItem, so every read casts get(i) to DropdownItem to
     * reach the title.
     */
    public DropdownAdapter platformAdapter, toneAdapter, lengthAdapter, languageAdapter;
    public ArrayList platformItems, toneItems, lengthItems, languageItems;

    public BioGenFragment() {
    }

    /**
     * onClick reads user.premium on every press. The no-argument constructor leaves user a blank,
     * non-premium Plan, profile null and subject empty.
     */
    public BioGenFragment(String subject, int mode, Plan user, AiRequest profile) {
        this.subject = subject;
        this.mode = mode;
        this.user = user;
        this.profile = profile;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attach set to false, because the fragment framework adds rootView to the
        // container after onCreateView returns.
        rootView = inflater.inflate(R.layout.frag_ai_bio_gen, container, false);
        prefs = new AiQuotaManager(getActivity());

        toolbar = getActivity().findViewById(R.id.toolbar);
        writeButton = getActivity().findViewById(R.id.btnWriteForMe);
        TextInputLayout bioLayout = rootView.findViewById(R.id.tilBioFor);
        bioEditText = rootView.findViewById(R.id.eTextBioFor);

        platformLayout = rootView.findViewById(R.id.tilSelectPlatform);
        platformInput = rootView.findViewById(R.id.acSelectPlatform);

        otherPlatformLayout = rootView.findViewById(R.id.tilOtherPlatform);
        otherPlatformEdit = rootView.findViewById(R.id.eTextOtherPlatform);

        toneLayout = rootView.findViewById(R.id.tilSelectTone);
        toneInput = rootView.findViewById(R.id.acSelectTone);

        otherToneLayout = rootView.findViewById(R.id.tilOtherTone);
        otherToneEdit = rootView.findViewById(R.id.eTextOtherTone);

        lengthLayout = rootView.findViewById(R.id.tilSelectLength);
        lengthInput = rootView.findViewById(R.id.acSelectLength);

        otherLengthLayout = rootView.findViewById(R.id.tilOtherLength);
        otherLengthEdit = rootView.findViewById(R.id.eTextOtherLength);

        languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        languageInput = rootView.findViewById(R.id.acSelectLanguage);

        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        otherLanguageEdit = rootView.findViewById(R.id.eTextOtherLanguage);

        // A View keeps a single OnClickListener, so this replaces any listener an earlier screen
        // set on the shared host button.
        writeButton.setOnClickListener(this);
        toolbar.setTitle(""+getResources().getString(R.string.label_home_create_ai));
        writeButton.setVisibility(View.VISIBLE);

        // Hands the constructor's subject to TextHelper together with the bio field; with the
        // no-argument constructor that subject is empty.
        TextHelper.setText(new StringBuilder(""), subject, bioEditText);

        platformInput.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        toneInput.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        lengthInput.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        languageInput.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));

        // The account type comes from AiQuotaManager.getQuota when there is no profile, and from
        // profile.availableCredit when there is one. Example: a profile with availableCredit 3
        // sets accountType to 3, and a non-premium press is then let through.
        if (profile == null) {
            if (accountType == 0) {
                accountType = prefs.getQuota();
            }
        } else {
            if (accountType == 0) {
                accountType = profile.availableCredit;
            }
        }
        String[] platformList = getResources().getStringArray(R.array.ai_create_section_platform_list);
        platformItems = new ArrayList();
        for (int i = 0; i < platformList.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = platformList[i];
            platformItems.add(item);
        }
        // Code 0 marks the platform dropdown; tone, length and language register with 1, 2 and 3.
        platformInput.setOnItemClickListener(new ContentOptionItemClickListener(this, 0));
        // The first array entry is the default. This get(0) runs before the size check below, so
        // an empty array throws IndexOutOfBoundsException here.
        platform = ((DropdownItem)platformItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(""), platform, platformInput, false);

        // When the view has no adapter, one is attached over the new list. If one is already set,
        // the view is redrawn and the saved adapter is told its data changed.
        if (platformItems != null && platformItems.size() > 0) {
            if (platformInput.getAdapter() == null) {
                platformAdapter = new DropdownAdapter(getActivity(), platformItems);
                platformInput.setAdapter(platformAdapter);
            } else {
                platformInput.invalidate();
                platformAdapter.notifyDataSetChanged();
            }
        }

        String[] toneList = getResources().getStringArray(R.array.ai_create_section_tone_list);
        toneItems = new ArrayList();
        for (int i = 0; i < toneList.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = toneList[i];
            toneItems.add(item);
        }
        toneInput.setOnItemClickListener(new ContentOptionItemClickListener(this, 1));
        tone = ((DropdownItem)toneItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(""), tone, toneInput, false);

        if (toneItems != null && toneItems.size() > 0) {
            if (toneInput.getAdapter() == null) {
                toneAdapter = new DropdownAdapter(getActivity(), toneItems);
                toneInput.setAdapter(toneAdapter);
            } else {
                toneInput.invalidate();
                toneAdapter.notifyDataSetChanged();
            }
        }

        String[] lengthList = getResources().getStringArray(R.array.ai_create_section_length_list);
        lengthItems = new ArrayList();
        for (int i = 0; i < lengthList.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = lengthList[i];
            lengthItems.add(item);
        }
        lengthInput.setOnItemClickListener(new ContentOptionItemClickListener(this, 2));
        length = ((DropdownItem)lengthItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(""), length, lengthInput, false);

        if (lengthItems != null && lengthItems.size() > 0) {
            if (lengthInput.getAdapter() == null) {
                lengthAdapter = new DropdownAdapter(getActivity(), lengthItems);
                lengthInput.setAdapter(lengthAdapter);
            } else {
                lengthInput.invalidate();
                lengthAdapter.notifyDataSetChanged();
            }
        }

        String[] languageList = getResources().getStringArray(R.array.ai_create_section_language_list);
        languageItems = new ArrayList();
        for (int i = 0; i < languageList.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = languageList[i];
            languageItems.add(item);
        }
        languageInput.setOnItemClickListener(new ContentOptionItemClickListener(this, 3));
        language = ((DropdownItem)languageItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(""), language, languageInput, false);

        if (languageItems != null && languageItems.size() > 0) {
            if (languageInput.getAdapter() == null) {
                languageAdapter = new DropdownAdapter(getActivity(), languageItems);
                languageInput.setAdapter(languageAdapter);
            } else {
                languageInput.invalidate();
                languageAdapter.notifyDataSetChanged();
            }
        }

        return rootView;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btnWriteForMe) {
            // The bio text replaces the constructor's subject on every press.
            subject = TextHelper.getText(bioEditText);
            // Each check below runs even after an earlier one fails, so all empty fields show
            // their errors at once.
            valid = true;
            if (subject.length() == 0) {
                bioEditText.setError("Please provide bio for details");
                valid = false;
            }
            // A visible other row overrides the dropdown value with its typed text. When it is
            // blank, the error goes on the edit here and valid is left alone; the empty value then
            // fails the select check below, and that is what blocks the press.
            if (otherPlatformLayout.getVisibility() == View.VISIBLE) {
                platform = TextHelper.getText(otherPlatformEdit);
                if (platform.length() == 0) {
                    otherPlatformEdit.setError("Please enter other platform here");
                }
            }
            if (otherToneLayout.getVisibility() == View.VISIBLE) {
                tone = TextHelper.getText(otherToneEdit);
                if (tone.length() == 0) {
                    otherToneEdit.setError("Please enter other tone here");
                }
            }
            if (otherLengthLayout.getVisibility() == View.VISIBLE) {
                length = TextHelper.getText(otherLengthEdit);
                if (length.length() == 0) {
                    otherLengthEdit.setError("Please enter other length here");
                }
            }
            if (otherLanguageLayout.getVisibility() == View.VISIBLE) {
                language = TextHelper.getText(otherLanguageEdit);
                if (language.length() == 0) {
                    otherLanguageEdit.setError("Please enter other language here");
                }
            }
            // These checks come after the other-row overrides, so they see the final values.
            // Example: a visible other-tone row left blank sets tone to "", which puts errors on
            // both otherToneEdit and toneLayout and sets valid to false.
            if (platform.length() == 0) {
                platformLayout.setError("Please select at least one");
                valid = false;
            }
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
            // Nothing is sent and no quota is checked when any required value was empty.
            if (!valid) {
                return;
            }
            // Premium skips the account check. With or without a profile, any non-zero account type
            // is let through and zero gets the upgrade prompt.
            if (user.premium) {
                // Example: subject "a baker", platform "Blog", tone "Warm", length "Short" and
                // language "English" give "write a bio for a baker & platform is Blog & keep the
                // tone Warm & length Short & auto detect the key points language & write in the
                // same detected language English".
                String prompt = "write a bio for " + subject + " & platform is " + platform +
                        " & keep the tone " + tone +
                        " & length " + length +
                        " & auto detect the key points language & write in the same detected language " + language;
                // sendPrompt is inherited from BaseFragment and receives mode and subject along
                // with the prompt; the non-premium branch builds the same text and makes the same
                // call.
                sendPrompt(prompt, mode, subject);
            } else {
                if (profile == null || accountType != 0) {
                    if (accountType == 0) {
                        onQuotaExhausted();
                    } else {
                        String prompt = "write a bio for " + subject + " & platform is " + platform +
                                " & keep the tone " + tone +
                                " & length " + length +
                                " & auto detect the key points language & write in the same detected language " + language;
                        sendPrompt(prompt, mode, subject);
                    }
                } else {
                    // This branch is reached only with a non-null profile and an accountType of
                    // zero, so onQuotaExhausted always runs here.
                    if (accountType == 0) {
                        onQuotaExhausted();
                    }
                }
            }
        }
    }
}
