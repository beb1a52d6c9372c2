/*
 * Builds a dream-interpretation form, checks it when the activity's write button is tapped, and
 * hands one prompt string to sendPrompt. onCreateView inflates the layout and takes the toolbar
 * and write button from the host activity. It also prefills the dream text, sets the key-details
 * hint, loads the available quota once, and fills the language dropdown from a string array with
 * the first entry preselected. Language picks go through AiDropdownClickListener. onClick requires
 * the dream text and a language, takes the free-text language while its layout is visible, and
 * stops at onQuotaExhausted for a non-premium user whose quota is zero.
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

public class DreamInterpreterFragment extends BaseFragment implements View.OnClickListener {

    public View rootView;
    public Toolbar toolbar;
    /**
     * Defaults to a new Plan so the premium check has an object after the no-argument constructor.
     */
    public Plan userInfo = new Plan();
    public AppCompatButton writeButton;
    public TextInputLayout languageLayout, otherLanguageLayout, keyPointsLayout;
    public AutoCompleteTextView languageDropdown;
    public DropdownAdapter languageAdapter;
    public int type = 0;
    public String dreamText = "", keyPoints = "", language = "";
    public TextInputEditText dreamInput, keyPointsInput, otherLanguageInput;
    public AiQuotaManager prefs;
    public AiRequest config;
    public ArrayList languageItems;
    /**
     * Zero means both "not yet loaded" and "exhausted"; onCreateView loads it only while it is
     * still zero.
     */
    public int quota = 0;
    /**
     * Reset on each tap and cleared by each failed check, so errors for all empty required fields
     * appear together.
     */
    public boolean valid = true;

    public DreamInterpreterFragment() {
    }

    /**
     * dreamText prefills the dream input. A non-null config supplies the starting quota instead of
     * the quota manager.
     */
    public DreamInterpreterFragment(String dreamText, int type, Plan userInfo, AiRequest config) {
        this.dreamText = dreamText;
        this.type = type;
        this.userInfo = userInfo;
        this.config = config;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_ai_dream_interpreter, container, false);
        prefs = new AiQuotaManager(getActivity());

        toolbar = getActivity().findViewById(R.id.toolbar);
        // The write button belongs to the host activity and is shared, so the listener set below
        // replaces the one set by any earlier form.
        writeButton = getActivity().findViewById(R.id.btnWriteForMe);
        TextInputLayout tilDream = rootView.findViewById(R.id.tilYourDream);
        dreamInput = rootView.findViewById(R.id.eTextYourDream);
        keyPointsLayout = rootView.findViewById(R.id.tilKeyPoints);
        keyPointsInput = rootView.findViewById(R.id.eTextKeyPoints);
        languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        languageDropdown = rootView.findViewById(R.id.acSelectLanguage);
        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        otherLanguageInput = rootView.findViewById(R.id.eTextOtherLanguage);
        writeButton.setOnClickListener(this);

        toolbar.setTitle(getResources().getString(R.string.label_home_create_ai));
        writeButton.setVisibility(View.VISIBLE);
        TextHelper.setText(new StringBuilder(""), dreamText, dreamInput);
        // The key details are optional; onClick does not check keyPointsInput for emptiness.
        keyPointsLayout.setHint("Key Details of Your Dream(optional)");
        languageDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));

        // Example: with config null, quota comes from prefs.getQuota(); with a config whose
        // availableCredit is 2, quota becomes 2.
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
        // Section 4 identifies this form to the shared dropdown listener.
        languageDropdown.setOnItemClickListener(new AiDropdownClickListener(this, 4));
        // The language array must hold at least one entry, since get(0) runs here.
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
            // Both inputs are read fresh on each tap, so the prompt uses the current text.
            dreamText = TextHelper.getText(dreamInput);
            keyPoints = TextHelper.getText(keyPointsInput);
            valid = true;
            if (dreamText.length() == 0) {
                dreamInput.setError("Please provide yourDream/description details");
                valid = false;
            }
            // While "other" is picked, the free-text entry replaces the language. A blank entry
            // leaves it empty and fails the check below.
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
                String askAi = "Interpret the meaning or symbolism behind this dream of " + dreamText + " & Key details of the dream are " + keyPoints + " & Keep the language " + language;
                // The raw dream text goes along as the third argument.
                sendPrompt(askAi, type, dreamText);
            }
        }
    }
}
