/*
 * Builds a form for requesting a description of a given document type, checks it when the
 * activity's write button is tapped, and hands one prompt string to sendPrompt. onCreateView
 * inflates the layout and takes the toolbar and write button from the host activity. It also
 * prefills the describe-for field, loads the available quota once, and fills the language dropdown
 * from a string array with the first entry preselected. Language picks go through
 * AiDropdownClickListener. onClick requires a document type and a language, uses the free-text
 * language while its layout is visible, and stops at onQuotaExhausted for a non-premium user with
 * zero quota.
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

import app.ai.AiDropdownClickListener;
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

public class DescriptionFragment extends BaseFragment implements View.OnClickListener {
    public AiRequest config;
    public View rootView;
    public AppCompatButton writeButton;
    public Toolbar toolbar;
    public Plan userInfo = new Plan();
    public int type = 0;
    public TextInputLayout languageLayout, otherLanguageLayout, keyPointsLayout;
    public AutoCompleteTextView languageDropdown;
    public DropdownAdapter languageAdapter;
    public String describeFor = "", keyPoints = "", language = "";
    public TextInputEditText describeForInput, keyPointsInput, otherLanguageInput;
    public AiQuotaManager prefs;
    public ArrayList languageItems;
    /**
     * Zero means both "not yet loaded" and "exhausted"; onCreateView loads it only while it is
     * still zero.
     */
    public int quota = 0;
    /**
     * Reset on each tap and cleared by each failed check, so all errors show together.
     */
    public boolean valid = true;

    public DescriptionFragment() {
    }

    /**
     * The keyPoints argument prefills the describe-for input, not the key-points input. A non-null
     * config supplies the starting quota.
     */
    public DescriptionFragment(String keyPoints, int type, Plan userInfo, AiRequest config) {
        this.keyPoints = keyPoints;
        this.type = type;
        this.userInfo = userInfo;
        this.config = config;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_ai_desc_gen, container, false);
        prefs = new AiQuotaManager(getActivity());

        toolbar = getActivity().findViewById(R.id.toolbar);
        writeButton = getActivity().findViewById(R.id.btnWriteForMe);
        TextInputLayout tilDescFor = rootView.findViewById(R.id.tilDescFor);
        describeForInput = rootView.findViewById(R.id.eTextDescFor);
        keyPointsLayout = rootView.findViewById(R.id.tilKeyPoints);
        keyPointsInput = rootView.findViewById(R.id.eTextKeyPoints);
        languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        languageDropdown = rootView.findViewById(R.id.acSelectLanguage);
        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        otherLanguageInput = rootView.findViewById(R.id.eTextOtherLanguage);
        writeButton.setOnClickListener(this);

        toolbar.setTitle(getResources().getString(R.string.label_home_create_ai));
        writeButton.setVisibility(View.VISIBLE);
        // onClick later overwrites keyPoints from keyPointsInput, so this prefilled value survives
        // only in describeForInput.
        TextHelper.setText(new StringBuilder(""), keyPoints, describeForInput);
        // The hint marks key points as optional, and onClick does not check keyPointsInput for
        // emptiness.
        keyPointsLayout.setHint(getResources().getString(R.string.label_key_points_optional));
        languageDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        // Example: with config null, quota comes from prefs.getQuota(); with a config whose
        // availableCredit is 3, quota becomes 3.
        if (config == null) {
            if (quota == 0) {
                quota = prefs.getQuota();
            }
        } else {
            if (quota == 0) {
                quota = config.availableCredit;
            }
        }

        String[] languageArray = getResources().getStringArray(R.array.ai_create_section_language_list);
        languageItems = new ArrayList();
        for (int i = 0; i < languageArray.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = languageArray[i];
            languageItems.add(item);
        }
        // This fragment is passed with section 3, which tells the shared listener which form the
        // click belongs to.
        languageDropdown.setOnItemClickListener(new AiDropdownClickListener(this, 3));
        // The language array must hold at least one entry, since get(0) runs here; that entry is
        // the starting language.
        language = ((DropdownItem) languageItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(""), language, languageDropdown, false);
        if (languageItems != null && languageItems.size() > 0) {
            // A new dropdown view gets a new adapter over the list just built.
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
            keyPoints = TextHelper.getText(keyPointsInput);
            describeFor = TextHelper.getText(describeForInput);
            valid = true;
            if (describeFor.length() == 0) {
                describeForInput.setError("Please provide document type");
                valid = false;
            }
            // A visible free-text layout means "other" was picked. A blank entry leaves language
            // empty, which the next check turns into an invalid form.
            if (otherLanguageLayout.getVisibility() == View.VISIBLE) {
                language = TextHelper.getText(otherLanguageInput);
                if (language.length() == 0) {
                    otherLanguageInput.setError("Please enter other language here");
                }
            }
            if (language.length() == 0) {
                languageLayout.setError("Please select at least one");
                valid = false;
            }
            if (valid) {
                if (!userInfo.premium) {
                    // With or without config, a zero quota shows the limit and any other quota sends.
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

                // keyPoints may be empty and is still joined into the prompt.
                String askAi = "Write a description for a " + describeFor + " & key points are " + keyPoints + " & keep the output language in " + language;
                // The key points, not the document type, go along as the third argument.
                sendPrompt(askAi, type, keyPoints);
            }
        }
    }
}
