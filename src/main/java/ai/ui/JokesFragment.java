/*
 * Collects key points and a language for a joke, checks them, and on the write button builds one
 * prompt string that goes with the item type and topic to the inherited sendPrompt. onCreateView
 * must run before onClick: it finds the views, hooks the activity's shared toolbar and write
 * button to this fragment, pre-fills the topic, loads the quota count into profileId and fills the
 * language dropdown with its first entry as default. onClick reads the fields back, flags empty
 * ones and, on a non-premium plan with a zero count, calls the inherited onQuotaExhausted instead
 * of sending.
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

import adapter.DropdownAdapter;
import app.ai.AiDropdownClickListener;
import model.AiRequest;
import model.Plan;
import base.BaseFragment;
import model.DropdownItem;
import quota.AiQuotaManager;
import util.TextHelper;

/**
 * Screen that builds a joke prompt from key points and a language, then hands it to onQuotaExhausted()
 * along with the item type and topic.
 */
public class JokesFragment extends BaseFragment implements View.OnClickListener {

    public View root;
    public Toolbar toolbar;
    public AppCompatButton btnWriteForMe;
    public TextInputEditText eTextKeyPoints;
    public TextInputLayout tilSelectLanguage;
    public AutoCompleteTextView acSelectLanguage;
    public TextInputLayout tilOtherLanguage;
    public TextInputEditText eTextOtherLanguage;
    public DropdownAdapter languageAdapter;
    public ArrayList languageItems;
    /**
     * Picks the toolbar title in onCreateView (0, 5 and 6 have titles; any other value leaves
     * whatever title the activity's toolbar already had) and is passed unchanged to sendPrompt.
     */
    public int type = 0;
    public String topic = "", language = "";
    public Plan status = new Plan();
    public AiRequest profile;
    public AiQuotaManager prefs;
    /**
     * Holds the quota count, not an id; zero means both "not loaded yet" and "nothing left", so
     * onCreateView reloads it each time it is still zero.
     */
    public int profileId = 0;
    /**
     * Reset to true on every click, then cleared by any failed check, so only the current click's
     * input decides.
     */
    public boolean valid = true;

    /**
     * With this constructor topic stays empty, type stays 0 and profile stays null, so the quota
     * count comes from the quota manager.
     */
    public JokesFragment() {
    }

    public JokesFragment(String topic, int itemType, Plan status, AiRequest profile) {
        this.topic = topic;
        this.type = itemType;
        this.status = status;
        this.profile = profile;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.frag_ai_jokes, container, false);

        prefs = new AiQuotaManager(getActivity());

        // The toolbar and write button belong to the host activity, not this layout, so setting
        // the click listener replaces whatever listener the button had before.
        toolbar = getActivity().findViewById(R.id.toolbar);
        btnWriteForMe = getActivity().findViewById(R.id.btnWriteForMe);
        TextInputLayout tilKeyPoints = root.findViewById(R.id.tilKeyPoints);
        eTextKeyPoints = root.findViewById(R.id.eTextKeyPoints);
        tilSelectLanguage = root.findViewById(R.id.tilSelectLanguage);
        acSelectLanguage = root.findViewById(R.id.acSelectLanguage);
        tilOtherLanguage = root.findViewById(R.id.tilOtherLanguage);
        eTextOtherLanguage = root.findViewById(R.id.eTextOtherLanguage);

        btnWriteForMe.setOnClickListener(this);

        if (type == 0) {
            toolbar.setTitle(getResources().getString(R.string.label_home_create_ai));
        }
        else if (type == 5) {
            toolbar.setTitle(getResources().getString(R.string.label_create_outline));
        }
        else if (type == 6) {
            toolbar.setTitle(getResources().getString(R.string.label_plot_twist_gen));
        }
        btnWriteForMe.setVisibility(View.VISIBLE);
        TextHelper.setText(new StringBuilder(), topic, eTextKeyPoints);
        acSelectLanguage.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));

        // With a request profile the count is its available credit, otherwise the quota manager's
        // value; a nonzero count from an earlier view creation is kept.
        if (profile == null) {
            if (profileId == 0)
                profileId = prefs.getQuota();
        }
        else {
            if (profileId == 0)
                profileId = profile.availableCredit;
        }

        String[] arrayLength = getResources().getStringArray(R.array.ai_create_section_language_list);
        languageItems = new ArrayList<>();
        for (int i = 0; i < arrayLength.length; i++) {
            DropdownItem dropdownItem = new DropdownItem();
            dropdownItem.title = arrayLength[i];
            languageItems.add(dropdownItem);
        }
        acSelectLanguage.setOnItemClickListener(new AiDropdownClickListener(this, 6));
        // The first language becomes the default before any pick, so the language array must hold
        // at least one entry.
        language = ((DropdownItem) languageItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(), language, acSelectLanguage, false);
        if (languageItems != null && languageItems.size() > 0) {
            // A new dropdown view gets a new adapter over the list just built.
            if (acSelectLanguage.getAdapter() == null) {
                languageAdapter = new DropdownAdapter(getActivity(), languageItems);
                acSelectLanguage.setAdapter(languageAdapter);
            }
            else {
                acSelectLanguage.invalidate();
                languageAdapter.notifyDataSetChanged();
            }
        }

        return root;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnWriteForMe:
                topic = TextHelper.getText(eTextKeyPoints);
                valid = true;
                if (topic.length() == 0) {
                    eTextKeyPoints.setError("Please provide key points");
                    valid = false;
                }

                // When the other-language row is shown, its text replaces the dropdown choice; an
                // empty entry only marks that field here, and it is the empty-language check below
                // that clears valid.
                if (tilOtherLanguage.getVisibility() == View.VISIBLE) {
                    language = TextHelper.getText(eTextOtherLanguage);
                    if (language.length() == 0) {
                        eTextOtherLanguage.setError("Please enter other language here");
                    }
                }

                if (language.length() == 0) {
                    tilSelectLanguage.setError("Please select at least one");
                    valid = false;
                }

                if (valid) {
                    // Without premium, generation only runs when the quota is not zero, with or without a request profile
                    if (!status.premium) {
                        if (profile != null) {
                            if (profileId == 0) {
                                // A zero count hands control to onQuotaExhausted and returns
                                // before any prompt is built.
                                onQuotaExhausted();
                                return;
                            }
                        }
                        if (profileId == 0) {
                            onQuotaExhausted();
                            return;
                        }
                    }

                    // For example, key points "cats" and language "English" give "Write a Joke on
                    // cats & keep the language English".
                    String prompt = "Write a Joke on " + topic + " & keep the language " + language;
                    sendPrompt(prompt, type, topic);
                }

                break;
            default:
                break;
        }
    }

}
