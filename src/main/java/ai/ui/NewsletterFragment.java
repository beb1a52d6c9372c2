/*
 * Collects key points, a tone and a language for a newsletter, checks them and, when the write
 * button is pressed, builds one prompt that goes with the item type and topic to the inherited
 * sendPrompt. Its fields are public because NewsletterSelectListener writes the chosen tone and
 * language into them and shows or hides the "other" input rows, so both dropdown choices live in
 * this fragment's state. onCreateView must run first: it wires the activity's toolbar and button,
 * loads the quota count and fills both dropdowns with their first entries as defaults. On a
 * non-premium plan a zero quota count routes to the inherited onQuotaExhausted instead of sending.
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
import model.AiRequest;
import model.Plan;
import base.BaseFragment;
import model.DropdownItem;
import quota.AiQuotaManager;
import util.TextHelper;

/**
 * Screen that builds a newsletter prompt from key points, a tone and a language, then hands it to
 * onQuotaExhausted().
 */
public class NewsletterFragment extends BaseFragment implements View.OnClickListener {

    public View root;
    public Toolbar toolbar;
    public AppCompatButton btnWriteForMe;
    public TextInputEditText eTextKeyPoints, eTextOtherTone, eTextOtherLanguage;
    public TextInputLayout tilKeyPoints, tilSelectTone, tilOtherTone, tilSelectLanguage, tilOtherLanguage;
    public AutoCompleteTextView acSelectTone, acSelectLanguage;
    public DropdownAdapter toneAdapter, languageAdapter;
    /**
     * Lists of DropdownItem that NewsletterSelectListener indexes by clicked position; the
     * positions line up because each adapter is built over the same list.
     */
    public ArrayList toneItems, languageItems;
    public Plan status = new Plan();
    public AiRequest profile;
    public AiQuotaManager prefs;
    /**
     * profileId is the quota count, not an id; zero means both "not loaded yet" and "nothing
     * left", so onCreateView reloads it while it is zero.
     */
    public int type = 0, profileId = 0;
    /**
     * An empty tone or language means Other was picked and the typed text has not been read yet,
     * or nothing was entered.
     */
    public String topic = "", tone = "", language = "";
    /**
     * Reset to true on each click, then cleared by any failed check.
     */
    public boolean valid = true;

    /**
     * With this constructor topic stays empty, type stays 0 and profile stays null, so the quota
     * count comes from the quota manager.
     */
    public NewsletterFragment() {
    }

    /**
     * The topic pre-fills the key points field. itemType is only passed on to onQuotaExhausted(), because
     * the title here is always the AI create label.
     */
    public NewsletterFragment(String topic, int itemType, Plan status, AiRequest profile) {
        this.topic = topic;
        this.type = itemType;
        this.status = status;
        this.profile = profile;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.frag_ai_newsletter, container, false);

        prefs = new AiQuotaManager(getActivity());

        toolbar = getActivity().findViewById(R.id.toolbar);
        btnWriteForMe = getActivity().findViewById(R.id.btnWriteForMe);
        tilKeyPoints = root.findViewById(R.id.tilKeyPoints);
        eTextKeyPoints = root.findViewById(R.id.eTextKeyPoints);
        tilSelectTone = root.findViewById(R.id.tilSelectTone);
        acSelectTone = root.findViewById(R.id.acSelectTone);
        tilOtherTone = root.findViewById(R.id.tilOtherTone);
        eTextOtherTone = root.findViewById(R.id.eTextOtherTone);
        tilSelectLanguage = root.findViewById(R.id.tilSelectLanguage);
        acSelectLanguage = root.findViewById(R.id.acSelectLanguage);
        tilOtherLanguage = root.findViewById(R.id.tilOtherLanguage);
        eTextOtherLanguage = root.findViewById(R.id.eTextOtherLanguage);

        // The button belongs to the host activity, so this replaces whatever click listener it had
        // before.
        btnWriteForMe.setOnClickListener(this);

        toolbar.setTitle(getResources().getString(R.string.label_home_create_ai));
        btnWriteForMe.setVisibility(View.VISIBLE);
        TextHelper.setText(new StringBuilder(), topic, eTextKeyPoints);
        // Replaces any hint the layout sets, since this layout's key points field is shared
        // wording with other screens.
        tilKeyPoints.setHint("Write Newsletter on");
        acSelectTone.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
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

        String[] arrayLength = getResources().getStringArray(R.array.ai_create_section_tone_list);
        toneItems = new ArrayList<>();
        for (int i = 0; i < arrayLength.length; i++) {
            DropdownItem dropdownItem = new DropdownItem();
            dropdownItem.title = arrayLength[i];
            toneItems.add(dropdownItem);
        }
        // Mode 0 makes the listener write tone fields; the language dropdown below gets mode 1.
        acSelectTone.setOnItemClickListener(new NewsletterSelectListener(this, 0));
        // The first tone becomes the default before any pick, so the tone array must hold at least
        // one entry.
        tone = ((DropdownItem) toneItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(), tone, acSelectTone, false);
        if (toneItems != null && toneItems.size() > 0) {
            if (acSelectTone.getAdapter() == null) {
                toneAdapter = new DropdownAdapter(getActivity(), toneItems);
                acSelectTone.setAdapter(toneAdapter);
            }
            else {
                acSelectTone.invalidate();
                toneAdapter.notifyDataSetChanged();
            }
        }

        arrayLength = getResources().getStringArray(R.array.ai_create_section_language_list);
        languageItems = new ArrayList<>();
        for (int i = 0; i < arrayLength.length; i++) {
            DropdownItem dropdownItem = new DropdownItem();
            dropdownItem.title = arrayLength[i];
            languageItems.add(dropdownItem);
        }
        acSelectLanguage.setOnItemClickListener(new NewsletterSelectListener(this, 1));
        // The first language becomes the default, so this array must also hold at least one entry.
        language = ((DropdownItem) languageItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(), language, acSelectLanguage, false);
        if (languageItems != null && languageItems.size() > 0) {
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

                // For example, picking Other leaves tone empty and shows this row; typing "Formal"
                // makes tone "Formal", while leaving it empty marks this field and then the
                // empty-tone check marks the dropdown and clears valid.
                if (tilOtherTone.getVisibility() == View.VISIBLE) {
                    tone = TextHelper.getText(eTextOtherTone);
                    if (tone.length() == 0) {
                        eTextOtherTone.setError("Please enter other type here");
                    }
                }

                if (tilOtherLanguage.getVisibility() == View.VISIBLE) {
                    language = TextHelper.getText(eTextOtherLanguage);
                    if (language.length() == 0) {
                        eTextOtherLanguage.setError("Please enter other language here");
                    }
                }

                // Runs after the other-field reads so that a typed tone counts; an unread Other
                // pick stays empty and fails here.
                if (tone.length() == 0) {
                    tilSelectTone.setError("Please select at least one");
                    valid = false;
                }

                if (language.length() == 0) {
                    tilSelectLanguage.setError("Please select at least one");
                    valid = false;
                }

                if (valid) {
                    // Without premium, generation only runs when the quota is not zero, with or without a request profile
                    if (!status.premium) {
                        if (profile != null) {
                            // A zero count hands control to onQuotaExhausted and returns before
                            // any prompt is built.
                            if (profileId == 0) {
                                onQuotaExhausted();
                                return;
                            }
                        }
                        if (profileId == 0) {
                            onQuotaExhausted();
                            return;
                        }
                    }

                    // For example, topic "cats", tone "Friendly" and language "English" give
                    // "Write a Newsletter on cats and keep the tone Friendly & auto detect the key
                    // points language & write in the same detected language English".
                    String prompt = "Write a Newsletter on " + topic + " and keep the tone " + tone + " & auto detect the key points language & write in the same detected language " + language;
                    sendPrompt(prompt, type, topic);
                }

                break;
            default:
                break;
        }
    }
}
