/*
 * Collects text and a target language and sends a translation prompt through sendPrompt.
 * onCreateView reuses the key points layout ids for the source text, retitles the host toolbar and
 * relabels the host submit button. It also loads the credit count and fills a single language
 * dropdown, preselecting the first entry and attaching an AiDropdownClickListener with mode 8.
 * onClick reads the text and, when the other-language field is visible, its typed language, flags
 * empty inputs, then applies the credit check to non-premium users before sending; it reads fields
 * assigned in onCreateView, so it must run after it.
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

import model.AiRequest;
import model.Plan;
import adapter.DropdownAdapter;
import app.ai.AiDropdownClickListener;
import base.BaseFragment;
import model.DropdownItem;
import quota.AiQuotaManager;
import util.TextHelper;

public class TranslatorFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Used only to read the stored credit count when plan is null.
     */
    public AiQuotaManager prefs;
    public View rootView;
    public Toolbar toolbar;
    /**
     * Both come from the host activity; this fragment replaces the button's click listener and its
     * text.
     */
    public AppCompatButton submitButton;

    public TextInputLayout textLayout, languageLayout, otherLanguageLayout;
    public TextInputEditText textInput, otherLanguageInput;
    public AutoCompleteTextView languageDropdown;
    public ArrayList languageItems;
    public DropdownAdapter languageAdapter;

    /**
     * sourceText is prefilled by the constructor and overwritten from the input on each submit;
     * targetLanguage starts as the first language entry.
     */
    public String sourceText = "", targetLanguage = "";
    /**
     * requestId passes through unchanged to sendPrompt; coins is the credit count checked at
     * submit.
     */
    public int requestId = 0, coins = 0;
    public boolean valid = true;
    public Plan user = new Plan();
    public AiRequest plan;

    public TranslatorFragment(final String sourceText, final int requestId, final Plan user, AiRequest plan) {
        this.sourceText = sourceText;
        this.requestId = requestId;
        this.user = user;
        this.plan = plan;
    }

    /**
     * Leaves plan null, so credits load from AiQuotaManager, and sourceText as the empty string.
     */
    public TranslatorFragment() {
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_ai_translator, container, false);
        prefs = new AiQuotaManager(getActivity());
        toolbar = getActivity().findViewById(R.id.toolbar);
        submitButton = getActivity().findViewById(R.id.btnWriteForMe);
        // The text box reuses the tilKeyPoints and eTextKeyPoints ids; its hint is replaced below
        // to ask for text to translate.
        textLayout = rootView.findViewById(R.id.tilKeyPoints);
        textInput = rootView.findViewById(R.id.eTextKeyPoints);
        languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        languageDropdown = rootView.findViewById(R.id.acSelectLanguage);
        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        otherLanguageInput = rootView.findViewById(R.id.eTextOtherLanguage);
        submitButton.setOnClickListener(this);
        toolbar.setTitle(getResources().getString(R.string.label_home_create_ai));
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setText(getResources().getString(R.string.label_translate_button));
        TextHelper.setText(new StringBuilder().append(""), sourceText, textInput);
        textLayout.setHint(getResources().getString(R.string.label_enter_text_to_translate));
        languageDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        // Credits load once from AiQuotaManager when there is no plan, otherwise from
        // plan.availableCredit; a nonzero coin count is kept.
        if (plan == null) {
            if (coins == 0)
                coins = prefs.getQuota();
        } else {
            if (coins == 0)
                coins = plan.availableCredit;
        }

        String[] languageList = getResources().getStringArray(R.array.ai_create_section_language_list);
        languageItems = new ArrayList();
        for (int i = 0; i < languageList.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = languageList[i];
            languageItems.add(item);
        }
        languageDropdown.setOnItemClickListener(new AiDropdownClickListener(this, 8));
        // Preselecting the first entry means a submit without touching the dropdown still has a
        // language.
        targetLanguage = ((DropdownItem) languageItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder().append(""), targetLanguage, languageDropdown, false);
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
        final int id = view.getId();
        if (id == R.id.btnWriteForMe) {
            sourceText = TextHelper.getText(textInput);
            // Reset on each submit so an earlier failure does not block a corrected retry.
            valid = true;
            if (sourceText.length() == 0) {
                textInput.setError("Please provide text of which you want to translate");
                valid = false;
            }
            // Typed text replaces the dropdown choice here; if it is empty, the input shows an
            // error and the empty targetLanguage then fails the next check, so the dropdown layout
            // is flagged too and nothing is sent.
            if (otherLanguageLayout.getVisibility() == View.VISIBLE) {
                targetLanguage = TextHelper.getText(otherLanguageInput);
                if (targetLanguage.length() == 0) {
                    otherLanguageInput.setError("Please enter other language here");
                }
            }
            if (targetLanguage.length() == 0) {
                languageLayout.setError("Please select at least one");
                valid = false;
            }

            // Premium users bypass the credit check; no credit is deducted here, so coins keeps
            // its loaded value.
            if (valid) {
                // Non-premium users without credits are sent to the paywall
                if (!user.premium) {
                    if (plan == null) {
                        if (coins == 0) {
                            onQuotaExhausted();
                            return;
                        }
                    } else {
                        // With a plan, too, zero credits reach the paywall, otherwise submit goes
                        // ahead.
                        if (coins == 0) {
                            onQuotaExhausted();
                            return;
                        }
                    }
                }
                // Example: text Hello with target French yields "Translate this Hello into
                // French"; the raw text also goes along as the third argument.
                sendPrompt("Translate this " + sourceText + " into " + targetLanguage,
                        requestId,
                        sourceText);
            }

        }
    }
}
