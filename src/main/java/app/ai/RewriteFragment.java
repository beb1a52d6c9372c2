/*
 * Collects text to rewrite, optional key points, a tone and a language, checks them, blocks
 * non-premium users whose saved limit is zero, and passes a rewrite prompt to sendPrompt.
 * onCreateView binds the views, sets the toolbar title from mode, prefills the rewrite text, loads
 * the saved limit and fills the two dropdowns from string arrays, defaulting each to its first
 * entry. RewriteOptionListener keeps tone and language current and toggles the "other" inputs.
 * onClick reads those fields when the activity's generate button is tapped.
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

public class RewriteFragment extends BaseFragment implements View.OnClickListener {

    public View rootView;
    /**
     * rewriteText comes from the constructor and prefills the input; keyPoints is only read from
     * the input and may stay empty.
     */
    public String keyPoints = "", rewriteText = "";
    public int mode = 0;
    public Plan user = new Plan();
    public AiRequest plan;
    public Toolbar toolbar;
    public AppCompatButton generateButton;
    public String tone = "", language = "";

    public DropdownAdapter toneAdapter, languageAdapter;
    public ArrayList toneOptions, languageOptions;

    public TextInputLayout rewriteForLayout, keyPointsLayout, toneLayout, otherToneLayout, languageLayout, otherLanguageLayout;
    public TextInputEditText rewriteForInput, keyPointsInput, otherToneInput, otherLanguageInput;

    public AutoCompleteTextView toneDropdown, languageDropdown;
    public AiQuotaManager prefs;
    /**
     * 0 until onCreateView loads it, and reloaded only while still 0. For non-premium users, 0
     * blocks generation.
     */
    public int savedLimit = 0;
    public boolean valid = true;


    public RewriteFragment() {
    }

    /**
     * textToCorrect prefills the rewrite field. user must be non-null because onClick reads
     * user.premium.
     */
    public RewriteFragment(String textToCorrect, int mode, Plan user, AiRequest plan) {
        this.rewriteText = textToCorrect;
        this.mode = mode;
        this.user = user;
        this.plan = plan;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnWriteForMe) {

                rewriteText = TextHelper.getText(rewriteForInput);
                // Key points are read but not checked, so an empty value passes and appears empty
                // in the prompt.
                keyPoints = TextHelper.getText(keyPointsInput);
                valid = true;
                if (rewriteText.length() == 0) {
                    rewriteForInput.setError("Please provide rewrite for details");
                    valid = false;
                }
                // A visible other-tone field replaces the dropdown pick. If it is blank, tone
                // becomes "" and the tone check below marks the form invalid.
                if (otherToneLayout.getVisibility() == View.VISIBLE) {
                    tone = TextHelper.getText(otherToneInput);
                    if (tone.length() == 0) {
                        otherToneInput.setError("Please enter other type here");
                    }
                }
                // Same for language: a blank free-text entry leaves language empty, so the check
                // below fails.
                if (otherLanguageLayout.getVisibility() == View.VISIBLE) {
                    language = TextHelper.getText(otherLanguageInput);
                    if (language.length() == 0) {
                        otherLanguageInput.setError("Please enter other language here");
                    }
                }
                if (tone.length() == 0) {
                    toneLayout.setError("Please select at least one");
                    valid = false;
                }
                if (language.length() == 0) {
                    languageLayout.setError("Please select at least one");
                    valid = false;
                }
                if (valid) {
                    // Users without unlimited access are checked against their saved limit first
                    if(!user.premium) {
                        // With or without a plan, only a zero saved limit blocks.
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
                    // Example: text "teh cat sat", no key points, tone "Casual" and language
                    // "English" give "Rewrite the content teh cat sat & key points are  & keep the
                    // tone Casual & fix grammatical mistakes & ... same detected language
                    // English", with a double space where the key points would be.
                    String prompt = "Rewrite the content " + rewriteText + " & key points are " + keyPoints + " & keep the tone " + tone + " & fix grammatical mistakes & make it plagiarism free & auto detect the content language & write in the same detected language " + language;
                            // The third argument is the original text, not the prompt.
                            sendPrompt(prompt, mode, rewriteText);
                }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_ai_rewrite, container, false);
        prefs = new AiQuotaManager(getActivity());

        toolbar = getActivity().findViewById(R.id.toolbar);
        // The toolbar and the button come from the host activity; each new view sets this fragment
        // as the button's click listener.
        generateButton = getActivity().findViewById(R.id.btnWriteForMe);
        rewriteForLayout = rootView.findViewById(R.id.tilRewriteFor);
        rewriteForInput = rootView.findViewById(R.id.eTextRewrite);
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

        generateButton.setOnClickListener(this);

        // Only mode 7 gets the rewriter title; every other mode shows the generic create title.
        if(mode==7) {
            toolbar.setTitle(getResources().getString(R.string.label_create_ai_rewriter));
        }
        else {
            toolbar.setTitle(getResources().getString(R.string.label_home_create_ai));
        }
        generateButton.setVisibility(View.VISIBLE);
        // Hints are set in code, so they replace whatever the layout declares; the key-points hint
        // marks that field as optional.
        rewriteForLayout.setHint("Rewrite the following text:");
        keyPointsLayout.setHint(getResources().getText(R.string.label_key_points_optional));
        TextHelper.setText(new StringBuilder(""), rewriteText, rewriteForInput);
        toneDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        languageDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));

        // Without a plan, the limit comes from the stored quota; with a plan, it comes from
        // availableCredit. It is loaded only while savedLimit is still 0.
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

        // Same tone list as the paragraph screen, one DropdownItem per entry in array order; the
        // listener maps click positions against this order.
        String[] tones = getResources().getStringArray(R.array.ai_create_section_tone_list);
        toneOptions = new ArrayList<>();
        for (int i=0; i<tones.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = tones[i];
            toneOptions.add(item);
        }
        // Option 0 makes the listener update tone.
        toneDropdown.setOnItemClickListener(new RewriteOptionListener(this, 0));
        // The first entry is the default, so an untouched dropdown still passes the tone check. An
        // empty array makes get(0) throw.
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

        String[] languages = getResources().getStringArray(R.array.ai_create_section_language_list);
        languageOptions = new ArrayList<>();
        for (int i=0; i<languages.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = languages[i];
            languageOptions.add(item);
        }
        // Option 1 reaches the listener's default branch, which sets language.
        languageDropdown.setOnItemClickListener(new RewriteOptionListener(this, 1));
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
