/*
 * Asks for a prompt topic and a language, then wraps them in a fixed instruction asking for prompt
 * variations with bracketed placeholders. onCreateView inflates the layout, takes the toolbar and
 * write button from the activity, loads maxTokens from the config or the stored quota, and fills
 * the language dropdown with the first entry preselected. Language picks go to
 * AiDropdownClickListener with kind 7. onClick validates the inputs, stops non-premium accounts
 * with no tokens left, and passes the built text to sendPrompt.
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

import app.ai.AiDropdownClickListener;
import androidx.core.content.ContextCompat;
import util.TextHelper;
import base.BaseFragment;
import quota.AiQuotaManager;
import adapter.DropdownAdapter;
import model.AiRequest;
import model.Plan;
import model.DropdownItem;

public class PromptFragment extends BaseFragment implements View.OnClickListener {
    public View rootView;
    /**
     * prompt holds the user's topic; the full instruction sent is a local variable built in
     * onClick. language holds the dropdown value, or the free-text value when that field is
     * visible.
     */
    public String prompt = "", language = "";
    /**
     * maxTokens 0 means either not yet loaded or no tokens left, and onClick treats both the same.
     */
    public int type = 0, maxTokens = 0;
    public boolean valid = true;
    public TextInputLayout promptLayout, languageLayout, otherLanguageLayout;
    public TextInputEditText promptInput, otherLanguageInput;
    public AutoCompleteTextView languageDropdown;
    public ArrayList languageItems;
    public AiRequest config;
    public DropdownAdapter languageAdapter;
    public Toolbar toolbar;
    public AppCompatButton writeButton;
    public AiQuotaManager prefs;
    public Plan account = new Plan();

    /**
     * With this constructor account stays a blank, non-premium Plan, and config null.
     */
    public PromptFragment() {

    }

    /**
     * The prompt argument is only the starting topic text. onCreateView writes it into the input
     * field.
     */
    public PromptFragment(String prompt, int type, Plan account, AiRequest config) {
        this.prompt = prompt;
        this.type = type;
        this.account = account;
        this.config = config;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_ai_prompt, container, false);
        prefs = new AiQuotaManager(getActivity());
        toolbar = getActivity().findViewById(R.id.toolbar);
        // Both views come from the hosting activity, and this fragment becomes the button's click
        // listener again on every onCreateView.
        writeButton = getActivity().findViewById(R.id.btnWriteForMe);
        promptLayout = rootView.findViewById(R.id.tilPromptFor);
        promptInput = rootView.findViewById(R.id.eTextPromptFor);
        languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        languageDropdown = rootView.findViewById(R.id.acSelectLanguage);
        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        otherLanguageInput = rootView.findViewById(R.id.eTextOtherLanguage);
        writeButton.setOnClickListener(this);
        toolbar.setTitle(getResources().getString(R.string.label_home_create_ai) + "");
        writeButton.setVisibility(View.VISIBLE);
        // Prefills the topic, then sets the field hint in code.
        TextHelper.setText(new StringBuilder(""), prompt, promptInput);
        promptLayout.setHint("Create Prompt For");
        languageDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));

        // maxTokens is loaded only while it is 0, from availableCredit when a config is present
        // and from the stored quota otherwise. A nonzero value from an earlier view creation is
        // kept.
        if (config == null) {
            if (this.maxTokens == 0) this.maxTokens = prefs.getQuota();
        } else {
            if (this.maxTokens == 0) this.maxTokens = config.availableCredit;
        }
        String[] languageListItems = getResources().getStringArray(R.array.ai_create_section_language_list);
        languageItems = new ArrayList<>();
        for (int i = 0; i < languageListItems.length; i++) {
            DropdownItem dropdownItem = new DropdownItem();
            dropdownItem.title = languageListItems[i];
            languageItems.add(dropdownItem);
        }
        // Kind 7 is the value this fragment passes to AiDropdownClickListener.
        languageDropdown.setOnItemClickListener(new AiDropdownClickListener(PromptFragment.this, 7));
        // The first language entry is the default. get(0) runs before the size check, so the array
        // must not be empty.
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
                // The topic is re-read on every click, so edits made after the prefill are used.
                prompt = TextHelper.getText(promptInput);
                valid = true;
                if (prompt.length() == 0) {
                    promptInput.setError("Please provide product name");
                    valid = false;
                }
                // Text in the visible free-text field replaces the dropdown language. If it is
                // empty, the check below also fails and marks the dropdown.
                if (otherLanguageLayout.getVisibility() == View.VISIBLE) {
                    language = TextHelper.getText(otherLanguageInput);
                    if (language.length() == 0)
                        otherLanguageInput.setError("Please enter other language here");
                }
                // An empty language blocks the send, whether it came from the dropdown or from the
                // free-text field.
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
                        // Tokens are only compared with 0; any positive count passes.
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
                    // This local variable hides the field, so this.prompt is needed to reach the
                    // user's topic. With the topic "recipes", the text begins "create a prompts
                    // for recipes & add some variation...".
                    String prompt = "create a prompts for " + this.prompt + " & add some variation in prompts & create brackets where user input details needs to be added has context menu & keep language " + language;
                    // The raw topic is passed along with the full instruction.
                    sendPrompt(prompt, type, this.prompt);
                }
                break;
            default:
                break;
        }
    }
}
