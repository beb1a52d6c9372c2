/*
 * Builds a proposal request from the proposal text, optional key points, a tone and a language,
 * and sends it as one instruction sentence. onCreateView inflates the layout, takes the toolbar
 * and write button from the activity, loads maxTokens, and fills the tone and language dropdowns
 * with their first entries preselected. Dropdown picks go to SelectionClickListener with kind 0
 * for tone and 1 for language. That listener writes back into this fragment's public tone,
 * language and item-list fields and toggles the free-text layouts. onClick reads the free-text
 * layouts' visibility, validates, checks tokens for non-premium accounts, and calls sendPrompt.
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

public class ProposalFragment extends BaseFragment implements View.OnClickListener {
    public View rootView;
    /**
     * tone and language are also written by SelectionClickListener. When the user picks "other" it
     * sets them to "", which onClick then replaces with the free-text value.
     */
    public String proposal = "", keyPoints = "", tone = "", language = "";
    public int type = 0, maxTokens = 0;
    public boolean valid = true;
    public TextInputLayout keyPointsLayout, toneLayout, otherToneLayout, languageLayout, otherLanguageLayout;
    public TextInputEditText proposalInput, keyPointsInput, otherToneInput, otherLanguageInput;
    public AutoCompleteTextView toneDropdown, languageDropdown;
    /**
     * SelectionClickListener looks up picked titles here by position, so these lists must stay in
     * the same order as the adapter.
     */
    public ArrayList toneItems, languageItems;
    public AiRequest config;
    public DropdownAdapter toneAdapter, languageAdapter;
    public Toolbar toolbar;
    public AppCompatButton writeButton;
    public AiQuotaManager prefs;
    public Plan account = new Plan();

    /**
     * This constructor leaves account a blank, non-premium Plan, and config null.
     */
    public ProposalFragment() {

    }

    /**
     * The proposal argument only prefills the proposal field in onCreateView.
     */
    public ProposalFragment(String proposal, int type, Plan account, AiRequest config) {
        this.proposal = proposal;
        this.type = type;
        this.account = account;
        this.config = config;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_ai_proposal, container, false);
        prefs = new AiQuotaManager(getActivity());
        toolbar = getActivity().findViewById(R.id.toolbar);
        // The write button belongs to the activity, and this fragment takes over its click
        // listener on every onCreateView.
        writeButton = getActivity().findViewById(R.id.btnWriteForMe);
        TextInputLayout proposalLayout = rootView.findViewById(R.id.tilProposalFor);
        proposalInput = rootView.findViewById(R.id.eTextProposalFor);
        keyPointsLayout = rootView.findViewById(R.id.tilKeyPoints);
        keyPointsInput = rootView.findViewById(R.id.eTextKeyPoints);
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
        TextHelper.setText(new StringBuilder(""), proposal, proposalInput);
        // The hint marks key points as optional, and onClick indeed never checks them.
        keyPointsLayout.setHint("Key Points(optional)");
        toneDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        languageDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));

        // maxTokens is loaded only while it is 0, from availableCredit with a config and from the
        // stored quota without one.
        if (config == null) {
            if (this.maxTokens == 0) this.maxTokens = prefs.getQuota();
        } else {
            if (this.maxTokens == 0) this.maxTokens = config.availableCredit;
        }
        String[] toneListItems = getResources().getStringArray(R.array.ai_create_section_tone_list);
        toneItems = new ArrayList<>();
        for (int i = 0; i < toneListItems.length; i++) {
            DropdownItem dropdownItem = new DropdownItem();
            dropdownItem.title = toneListItems[i];
            toneItems.add(dropdownItem);
        }
        // Kind 0 sends tone picks to the listener's tone branch. Any other kind is handled as
        // language.
        toneDropdown.setOnItemClickListener(new SelectionClickListener(ProposalFragment.this, 0));
        // The first tone is preselected. get(0) runs before the size check, so the tone array must
        // not be empty.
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
        String[] languageListItems = getResources().getStringArray(R.array.ai_create_section_language_list);
        languageItems = new ArrayList<>();
        for (int i = 0; i < languageListItems.length; i++) {
            DropdownItem dropdownItem = new DropdownItem();
            dropdownItem.title = languageListItems[i];
            languageItems.add(dropdownItem);
        }
        // Kind 1 sends language picks to the listener's default branch.
        languageDropdown.setOnItemClickListener(new SelectionClickListener(ProposalFragment.this, 1));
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
        switch (view.getId()) {
            case R.id.btnWriteForMe:
                proposal = TextHelper.getText(proposalInput);
                // Key points are read without any check. If they are empty, the prompt just has
                // nothing between "key points" and the next " & ".
                keyPoints = TextHelper.getText(keyPointsInput);
                valid = true;
                // An empty proposal fails validation, with the error on the proposal field.
                if (proposal.length() == 0) {
                    proposalInput.setError("Please provide proposal details");
                    valid = false;
                }
                // The free-text layout is visible after the listener saw "other" and cleared tone.
                // Its text fills the tone back in, and if it is empty the tone check below fails
                // as well.
                if (otherToneLayout.getVisibility() == View.VISIBLE) {
                    tone = TextHelper.getText(otherToneInput);
                    if (tone.length() == 0)
                        otherToneInput.setError("Please enter other type here");
                }
                // The same rule applies to language: free text replaces the cleared value, and an
                // empty entry fails the language check below.
                if (otherLanguageLayout.getVisibility() == View.VISIBLE) {
                    language = TextHelper.getText(otherLanguageInput);
                    if (language.length() == 0)
                        otherLanguageInput.setError("Please enter other language here");
                }
                // These run after the free-text reads, so they see the final values, and every
                // failure is marked before returning.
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
                        // maxTokens is only compared with 0; any positive value lets the request
                        // go.
                        if (config != null) {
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
                    // For example, proposal "website redesign" with no key points gives "Create a
                    // Proposal for website redesign & key points  & keep the tone ...".
                    String prompt = "Create a Proposal for " + proposal + " & key points " + keyPoints + " & keep the tone " + tone + " & keep the language " + language;
                    // The raw proposal text goes along as the third argument.
                    sendPrompt(prompt, type, proposal);
                }
                break;
            default:
                break;
        }
    }
}
