/*
 * Builds a hashtag-request form, checks it when the activity's write button is tapped, and hands
 * one prompt string to sendPrompt. onCreateView inflates the layout and takes the toolbar and
 * write button from the host activity. It also prefills the topic, sets its hint, loads the
 * available quota once, and fills the language dropdown from a string array with the first entry
 * preselected. Language picks go through AiDropdownClickListener. onClick requires key points and
 * a language, takes the free-text language while its layout is visible, and stops at
 * onQuotaExhausted for a non-premium user with zero quota.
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

public class HashtagFragment extends BaseFragment implements View.OnClickListener {
    public AiRequest config;
    /**
     * What the hashtags are for, read from topicInput.
     */
    public String topic = "";
    public View rootView;
    public AppCompatButton writeButton;
    public Toolbar toolbar;
    /**
     * Defaults to a new Plan so the premium check has an object after the no-argument constructor.
     */
    public Plan userInfo = new Plan();
    public int type = 0;
    public TextInputLayout topicLayout, languageLayout, otherLanguageLayout;
    public AutoCompleteTextView languageDropdown;
    public DropdownAdapter languageAdapter;
    public String keyPoints = "", language = "";
    public TextInputEditText topicInput, keyPointsInput, otherLanguageInput;
    public AiQuotaManager prefs;
    public ArrayList languageItems;
    /**
     * Zero means both "not yet loaded" and "exhausted"; onCreateView loads it only while it is
     * still zero.
     */
    public int quota = 0;
    /**
     * Reset on each tap and cleared by each failed check, so every error shows at once.
     */
    public boolean valid = true;

    public HashtagFragment() {
    }

    /**
     * A non-null config supplies the starting quota in place of the quota manager.
     */
    public HashtagFragment(String keyPoints, int type, Plan userInfo, AiRequest config) {
        this.keyPoints = keyPoints;
        this.type = type;
        this.userInfo = userInfo;
        this.config = config;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_ai_hashtag, container, false);
        prefs = new AiQuotaManager(getActivity());

        toolbar = getActivity().findViewById(R.id.toolbar);
        // The write button belongs to the host activity, so the listener set below replaces
        // whatever listener it had.
        writeButton = getActivity().findViewById(R.id.btnWriteForMe);
        topicLayout = rootView.findViewById(R.id.tilTopic);
        topicInput = rootView.findViewById(R.id.eTextTopic);
        TextInputLayout keyPointsLayout = rootView.findViewById(R.id.tilKeyPoints);
        keyPointsInput = rootView.findViewById(R.id.eTextKeyPoints);
        languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        languageDropdown = rootView.findViewById(R.id.acSelectLanguage);
        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        otherLanguageInput = rootView.findViewById(R.id.eTextOtherLanguage);
        writeButton.setOnClickListener(this);

        toolbar.setTitle(getResources().getString(R.string.label_home_create_ai));
        writeButton.setVisibility(View.VISIBLE);
        // The constructor's keyPoints prefills topicInput.
        TextHelper.setText(new StringBuilder(""), keyPoints, topicInput);
        // The topic hint comes from a string resource instead of the layout.
        topicLayout.setHint(getResources().getString(R.string.label_hashtag_for));
        languageDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        // Example: with config null, quota comes from prefs.getQuota(); with a config whose
        // availableCredit is 4, quota becomes 4.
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
        // Section 5 identifies this form to the shared dropdown listener.
        languageDropdown.setOnItemClickListener(new AiDropdownClickListener(this, 5));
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
            // Both texts are read fresh on each tap, replacing the constructor's keyPoints.
            topic = TextHelper.getText(topicInput);
            keyPoints = TextHelper.getText(keyPointsInput);
            valid = true;
            // Key points are the required field here; topic is not checked and may be empty.
            if (keyPoints.length() == 0) {
                keyPointsInput.setError("Please provide key points");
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

                // Example: topic "coffee", key points "latte art" and language "English" give
                // "Generate hashtag for coffee & key points are latte art & keep the language
                // English".
                String askAi = "Generate hashtag for " + topic + " & key points are " + keyPoints + " & keep the language " + language;
                // The topic goes along as the third argument, even when it is empty.
                sendPrompt(askAi, type, topic);
            }
        }
    }
}
