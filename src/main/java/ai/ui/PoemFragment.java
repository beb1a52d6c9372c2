/*
 * Collects a poem request (key points, structure, syllable count, tone and language) and turns it
 * into one instruction sentence for sendPrompt. onCreateView inflates the layout, takes the
 * toolbar and write button from the hosting activity, loads the token allowance into maxTokens,
 * and fills four dropdowns from string arrays with the first entry preselected. Dropdown picks are
 * handed to PoemSelectListener with kinds 0 to 3, and the public string fields hold the current
 * values. onClick reads the fields, shows every validation error at once, stops non-premium
 * accounts that have no tokens left, and then sends the prompt.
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

public class PoemFragment extends BaseFragment implements View.OnClickListener {
    public View rootView;
    /**
     * These hold the value currently chosen for each part of the prompt. onCreateView sets each
     * one to its list's first title, and onClick may replace it with the text of the matching
     * free-text field before it goes into the prompt.
     */
    public String subject = "", structure = "", syllables = "", tone = "", language = "";
    /**
     * type is passed to sendPrompt unchanged. maxTokens stays 0 until onCreateView loads it, and
     * onClick also reads 0 as no tokens left.
     */
    public int type = 0, maxTokens = 0;
    /**
     * onClick sets this back to true on every click, and any failed check clears it.
     */
    public boolean valid = true;
    public TextInputLayout structureLayout, otherStructureLayout, syllablesLayout, otherSyllablesLayout, toneLayout, otherToneLayout, languageLayout, otherLanguageLayout;
    public TextInputEditText keyPointsInput, otherStructureInput, otherSyllablesInput, otherToneInput, otherLanguageInput;
    public AutoCompleteTextView structureDropdown, syllablesDropdown, toneDropdown, languageDropdown;
    public ArrayList structureItems, syllableItems, toneItems, languageItems;
    public AiRequest config;
    public DropdownAdapter structureAdapter, syllableAdapter, toneAdapter, languageAdapter;
    public Toolbar toolbar;
    public AppCompatButton writeButton;
    public AiQuotaManager prefs;
    /**
     * The field initializer runs for both constructors. The four-argument constructor then
     * replaces it with its argument, which onClick reads as account.premium.
     */
    public Plan account = new Plan();

    /**
     * The no-argument constructor leaves account a blank, non-premium Plan, and config null.
     */
    public PoemFragment() {

    }

    /**
     * Only stores the values. The subject shows up as the key-points text once onCreateView runs.
     */
    public PoemFragment(String subject, int type, Plan account, AiRequest config) {
        this.subject = subject;
        this.type = type;
        this.account = account;
        this.config = config;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.frag_ai_poetry, container, false);
        prefs = new AiQuotaManager(getActivity());
        // The toolbar and write button belong to the activity, not to this layout. The activity
        // must provide both, and every onCreateView makes this fragment the button's click
        // listener again.
        toolbar = getActivity().findViewById(R.id.toolbar);
        writeButton = getActivity().findViewById(R.id.btnWriteForMe);
        TextInputLayout tilKeyPoints = rootView.findViewById(R.id.tilKeyPoints);
        keyPointsInput = rootView.findViewById(R.id.eTextKeyPoints);
        structureLayout = rootView.findViewById(R.id.tilSelectStructure);
        structureDropdown = rootView.findViewById(R.id.acSelectStructure);
        otherStructureLayout = rootView.findViewById(R.id.tilOtherStructure);
        otherStructureInput = rootView.findViewById(R.id.eTextOtherStructure);
        syllablesLayout = rootView.findViewById(R.id.tilSelectSyllables);
        syllablesDropdown = rootView.findViewById(R.id.acSelectSyllables);
        otherSyllablesLayout = rootView.findViewById(R.id.tilOtherSyllables);
        otherSyllablesInput = rootView.findViewById(R.id.eTextOtherSyllables);
        toneLayout = rootView.findViewById(R.id.tilSelectTone);
        toneDropdown = rootView.findViewById(R.id.acSelectTone);
        otherToneLayout = rootView.findViewById(R.id.tilOtherTone);
        otherToneInput = rootView.findViewById(R.id.eTextOtherTone);
        languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        languageDropdown = rootView.findViewById(R.id.acSelectLanguage);
        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        otherLanguageInput = rootView.findViewById(R.id.eTextOtherLanguage);
        writeButton.setOnClickListener(this);
        toolbar.setTitle(getResources().getString(R.string.label_home_create_ai) + "");
        writeButton.setVisibility(View.VISIBLE);
        TextHelper.setText(new StringBuilder(""), subject, keyPointsInput);
        structureDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        syllablesDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        toneDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        languageDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));

        // maxTokens is loaded only while it is still 0, so a value from an earlier onCreateView on
        // the same instance is kept. For example, with config null and getQuota() returning 50,
        // maxTokens becomes 50 and stays 50 when the view is recreated. With a config present the
        // value comes from availableCredit instead.
        if (config == null) {
            if (this.maxTokens == 0) this.maxTokens = prefs.getQuota();
        } else {
            if (this.maxTokens == 0) this.maxTokens = config.availableCredit;
        }
        // Each array entry becomes a DropdownItem with only its title set. The list is rebuilt on
        // every onCreateView.
        String[] structureListItems = getResources().getStringArray(R.array.ai_create_section_structure_list);
        structureItems = new ArrayList<>();
        for (int i = 0; i < structureListItems.length; i++) {
            DropdownItem dropdownItem = new DropdownItem();
            dropdownItem.title = structureListItems[i];
            structureItems.add(dropdownItem);
        }
        // Kind 0 tells the shared listener class that the pick came from the structure dropdown.
        structureDropdown.setOnItemClickListener(new PoemSelectListener(PoemFragment.this, 0));
        // The first title is preselected, so the prompt has a structure before the user touches
        // the dropdown. get(0) runs before the size check below, so the array must have at least
        // one entry.
        structure = ((DropdownItem) structureItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(""), structure, structureDropdown, false);
        if (structureItems != null && structureItems.size() > 0) {
            // A new dropdown view gets a new adapter over the list just built.
            if (structureDropdown.getAdapter() == null) {
                structureAdapter = new DropdownAdapter(getActivity(), structureItems);
                structureDropdown.setAdapter(structureAdapter);
            } else {
                // A dropdown that already has an adapter keeps it and is only redrawn and
                // notified.
                structureDropdown.invalidate();
                structureAdapter.notifyDataSetChanged();
            }
        }
        String[] syllableListItems = getResources().getStringArray(R.array.ai_create_section_syllable_count_list);
        syllableItems = new ArrayList<>();
        for (int i = 0; i < syllableListItems.length; i++) {
            DropdownItem dropdownItem = new DropdownItem();
            dropdownItem.title = syllableListItems[i];
            syllableItems.add(dropdownItem);
        }
        // Kind 1 marks the syllable dropdown for the listener. Its first entry becomes the default
        // syllables value.
        syllablesDropdown.setOnItemClickListener(new PoemSelectListener(PoemFragment.this, 1));
        syllables = ((DropdownItem) syllableItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(""), syllables, syllablesDropdown, false);
        if (syllableItems != null && syllableItems.size() > 0) {
            if (syllablesDropdown.getAdapter() == null) {
                syllableAdapter = new DropdownAdapter(getActivity(), syllableItems);
                syllablesDropdown.setAdapter(syllableAdapter);
            } else {
                syllablesDropdown.invalidate();
                syllableAdapter.notifyDataSetChanged();
            }
        }
        String[] toneListItems = getResources().getStringArray(R.array.ai_create_section_tone_list);
        toneItems = new ArrayList<>();
        for (int i = 0; i < toneListItems.length; i++) {
            DropdownItem dropdownItem = new DropdownItem();
            dropdownItem.title = toneListItems[i];
            toneItems.add(dropdownItem);
        }
        // Kind 2 marks the tone dropdown, and the tone starts at the first listed entry.
        toneDropdown.setOnItemClickListener(new PoemSelectListener(PoemFragment.this, 2));
        tone = ((DropdownItem) toneItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(""), tone, toneDropdown, false);
        if (toneItems != null && toneItems.size() > 0) {
            if (toneDropdown.getAdapter() == null) {
                toneAdapter = new DropdownAdapter(getActivity(), toneItems);
                toneDropdown.setAdapter(toneAdapter);
            } else {
                toneDropdown.invalidate();
                toneAdapter.notifyDataSetChanged();
            }
        }
        String[] languageListItems = getResources().getStringArray(R.array.ai_create_section_language_list);
        languageItems = new ArrayList<>();
        for (int i = 0; i < languageListItems.length; i++) {
            DropdownItem dropdownItem = new DropdownItem();
            dropdownItem.title = languageListItems[i];
            languageItems.add(dropdownItem);
        }
        // Kind 3 marks the language dropdown, and the language starts at the first listed entry.
        languageDropdown.setOnItemClickListener(new PoemSelectListener(PoemFragment.this, 3));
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
    public void onClick(View view) {
        // Only the write button is handled. Clicks from any other view fall through to the default
        // case and do nothing.
        switch (view.getId()) {
            case R.id.btnWriteForMe:
                // The subject is read again from the field on every click, so text typed over the
                // prefilled value is what gets sent.
                subject = TextHelper.getText(keyPointsInput);
                valid = true;
                if (subject.length() == 0) {
                    keyPointsInput.setError("Please provide key points");
                    valid = false;
                }
                // A visible free-text layout takes priority: its text replaces the dropdown value.
                // If it is empty, this step only marks the field. The empty structure then fails
                // the check further down, which sets valid to false, so both fields show an error.
                if (otherStructureLayout.getVisibility() == View.VISIBLE) {
                    structure = TextHelper.getText(otherStructureInput);
                    if (structure.length() == 0)
                        otherStructureInput.setError("Please enter other type here");
                }
                if (otherSyllablesLayout.getVisibility() == View.VISIBLE) {
                    syllables = TextHelper.getText(otherSyllablesInput);
                    if (syllables.length() == 0)
                        otherSyllablesInput.setError("Please enter other type here");
                }
                if (otherToneLayout.getVisibility() == View.VISIBLE) {
                    tone = TextHelper.getText(otherToneInput);
                    if (tone.length() == 0)
                        otherToneInput.setError("Please enter other type here");
                }
                if (otherLanguageLayout.getVisibility() == View.VISIBLE) {
                    language = TextHelper.getText(otherLanguageInput);
                    if (language.length() == 0)
                        otherLanguageInput.setError("Please enter other language here");
                }
                // These checks run after the free-text reads, so they test the final values. Every
                // failed check sets its error before returning, so the user sees all the problems
                // at once.
                if (structure.length() == 0) {
                    structureLayout.setError("Please select at least one");
                    valid = false;
                }
                if (syllables.length() == 0) {
                    syllablesLayout.setError("Please select at least one");
                    valid = false;
                }
                if (tone.length() == 0) {
                    toneLayout.setError("Please select at least one");
                    valid = false;
                }
                if (language.length() == 0) {
                    languageLayout.setError("Please select at least one");
                    valid = false;
                }
                if (!valid)
                    return;
                else {
                    // Without an enabled plan, generation only goes on while tokens remain, with or
                    // without config
                    if (!account.premium) {
                        if (config != null) {
                            // maxTokens is only compared with 0. Any positive count lets the
                            // request through, and nothing in this method lowers it.
                            if (maxTokens == 0) {
                                onQuotaExhausted();
                                return;
                            }
                        } else {
                            if (maxTokens == 0) {
                                onQuotaExhausted();
                                return;
                            }
                        }
                    }
                    // The values are joined with " & " into one sentence. For example, subject
                    // "rain" gives "Write a poetry on rain & keep the poetic structure ...",
                    // ending with "keep the language " plus the chosen language.
                    String prompt = "Write a poetry on " + subject + " & keep the poetic structure " + structure + " & The number of syllables for each line of verse to be " + syllables + " & keep the tone " + tone + " & add smileys & keep the language " + language;
                    // The raw key points go in as the third argument, separate from the full
                    // prompt text.
                    sendPrompt(prompt, type, subject);
                }
                break;
            default:
                break;
        }
    }
}
