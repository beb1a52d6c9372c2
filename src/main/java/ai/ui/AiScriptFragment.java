/*
 * Collects a script request and turns it into one prompt string for sendPrompt. onCreateView
 * inflates the form and wires the host activity's toolbar and submit button. It seeds the key
 * points field, loads the credit count, and fills three dropdowns (type, genre, language) from
 * string arrays, preselecting the first entry of each and attaching a StoryItemClickListener with
 * mode 0, 1 or 2. onClick reads the key points and, where an "other" field is visible, its typed
 * text in place of the dropdown value, marks every empty input with an error, then checks credits
 * for non-premium users before sending. onClick reads views and coins that onCreateView assigns,
 * so it must run after it.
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
import base.BaseFragment;
import model.DropdownItem;
import quota.AiQuotaManager;
import util.TextHelper;

public class AiScriptFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Built in onCreateView and read only to load the credit count when plan is null.
     */
    public AiQuotaManager prefs;
    public View rootView;
    /**
     * toolbar and submitButton belong to the host activity, not this layout; the fragment retitles
     * the toolbar and replaces whatever click listener the button had before.
     */
    public Toolbar toolbar;
    public AppCompatButton submitButton;

    public TextInputLayout typeLayout, otherTypeLayout, genreLayout, otherGenreLayout, languageLayout, otherLanguageLayout;
    public TextInputEditText keyPointsInput, otherTypeInput, otherGenreInput, otherLanguageInput;
    public AutoCompleteTextView typeDropdown, genreDropdown, languageDropdown;

    public ArrayList typeItems, genreItems, languageItems;
    public DropdownAdapter typeAdapter, genreAdapter, languageAdapter;

    /**
     * Current form values; the three selections start as the first entry of each array in
     * onCreateView and are overwritten at submit by an "other" field's text when that field is
     * visible.
     */
    public String keyPoints = "", typeValue = "", genreValue = "", languageValue = "";
    /**
     * scriptId passes through unchanged to sendPrompt. coins is set here only in onCreateView and
     * only while still 0, so a nonzero count survives a rebuilt view.
     */
    public int scriptId = 0, coins = 0;
    /**
     * Reset to true on each submit and cleared by any failed check; the prompt goes out only while
     * it stays true.
     */
    public boolean valid = true;
    /**
     * Defaults to an empty Plan so the premium check in onClick has an object to read after the
     * no-argument constructor.
     */
    public Plan user = new Plan();
    /**
     * In onClick only its nullness is tested, and both branches there apply the same zero-credit
     * check.
     */
    public AiRequest plan;

    /**
     * Arguments prefill the key points field and pick the credit source: a null plan means credits
     * come from AiQuotaManager, otherwise from plan.availableCredit.
     */
    public AiScriptFragment(final String keyPoints, final int scriptId, final Plan user, AiRequest plan) {
        this.keyPoints = keyPoints;
        this.scriptId = scriptId;
        this.user = user;
        this.plan = plan;
    }

    /**
     * Leaves plan null and keyPoints as the empty string, so credits load from AiQuotaManager.
     */
    public AiScriptFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_ai_script, container, false);
        prefs = new AiQuotaManager(getActivity());
        toolbar = getActivity().findViewById(R.id.toolbar);
        submitButton = getActivity().findViewById(R.id.btnWriteForMe);
        TextInputLayout tilKeyPoints = rootView.findViewById(R.id.tilKeyPoints);
        keyPointsInput = rootView.findViewById(R.id.eTextKeyPoints);
        typeLayout = rootView.findViewById(R.id.tilSelectType);
        typeDropdown = rootView.findViewById(R.id.acSelectType);
        otherTypeLayout = rootView.findViewById(R.id.tilOtherType);
        otherTypeInput = rootView.findViewById(R.id.eTextOtherType);
        genreLayout = rootView.findViewById(R.id.tilSelectGenre);
        genreDropdown = rootView.findViewById(R.id.acSelectGenre);
        otherGenreLayout = rootView.findViewById(R.id.tilOtherGenre);
        otherGenreInput = rootView.findViewById(R.id.eTextOtherGenre);
        languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        languageDropdown = rootView.findViewById(R.id.acSelectLanguage);
        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        otherLanguageInput = rootView.findViewById(R.id.eTextOtherLanguage);
        submitButton.setOnClickListener(this);
        toolbar.setTitle(getResources().getString(R.string.label_home_create_ai));
        submitButton.setVisibility(View.VISIBLE);
        TextHelper.setText(new StringBuilder().append(""), keyPoints, keyPointsInput);
        typeDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        genreDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        languageDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        // Because loading is skipped for a nonzero count, a balance of 0 is reread on every
        // onCreateView while any other value is kept.
        if (plan == null) {
            if (coins == 0)
                coins = prefs.getQuota();
        } else {
            if (coins == 0)
                coins = plan.availableCredit;
        }

        String[] typeList = getResources().getStringArray(R.array.ai_create_section_type_list);
        typeItems = new ArrayList();
        for (int i = 0; i < typeList.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = typeList[i];
            typeItems.add(item);
        }
        // The second argument separates this listener from the genre (1) and language (2) ones
        // built from the same class.
        typeDropdown.setOnItemClickListener(new StoryItemClickListener(this, 0));
        // Preselecting the first entry means a submit without touching the dropdown still sends a
        // type.
        typeValue = ((DropdownItem) typeItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder().append(""), typeValue, typeDropdown, false);
        // A new dropdown view gets a new adapter over the list just built.
        if (typeItems != null && typeItems.size() > 0) {
            if (typeDropdown.getAdapter() == null) {
                typeAdapter = new DropdownAdapter(getActivity(), typeItems);
                typeDropdown.setAdapter(typeAdapter);
            } else {
                typeDropdown.invalidate();
                typeAdapter.notifyDataSetChanged();
            }
        }

        // Genre and language repeat the type steps: build items, attach a listener, preselect the
        // first entry, set the adapter.
        String[] genreList = getResources().getStringArray(R.array.ai_create_section_genre_list);
        genreItems = new ArrayList();
        for (int i = 0; i < genreList.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = genreList[i];
            genreItems.add(item);
        }
        genreDropdown.setOnItemClickListener(new StoryItemClickListener(this, 1));
        genreValue = ((DropdownItem) genreItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder().append(""), genreValue, genreDropdown, false);
        if (genreItems != null && genreItems.size() > 0) {
            if (genreDropdown.getAdapter() == null) {
                genreAdapter = new DropdownAdapter(getActivity(), genreItems);
                genreDropdown.setAdapter(genreAdapter);
            } else {
                genreDropdown.invalidate();
                genreAdapter.notifyDataSetChanged();
            }
        }

        String[] languageList = getResources().getStringArray(R.array.ai_create_section_language_list);
        languageItems = new ArrayList();
        for (int i = 0; i < languageList.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = languageList[i];
            languageItems.add(item);
        }
        languageDropdown.setOnItemClickListener(new StoryItemClickListener(this, 2));
        languageValue = ((DropdownItem) languageItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder().append(""), languageValue, languageDropdown, false);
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
        // Only the activity's submit button is registered with this listener, and the id check
        // keeps any other view from starting a request.
        if (id == R.id.btnWriteForMe) {
            keyPoints = TextHelper.getText(keyPointsInput);
            // Every check below runs, so all empty fields show their errors at once rather than
            // one per attempt.
            valid = true;
            if (keyPoints.length() == 0) {
                keyPointsInput.setError("Please provide key points");
                valid = false;
            }
            // If the visible "other" field is empty it gets its own error; the empty typeValue
            // then fails the later check, so validation still stops.
            if (otherTypeLayout.getVisibility() == View.VISIBLE) {
                typeValue = TextHelper.getText(otherTypeInput);
                if (typeValue.length() == 0) {
                    otherTypeInput.setError("Please enter other type here");
                }
            }
            if (otherGenreLayout.getVisibility() == View.VISIBLE) {
                genreValue = TextHelper.getText(otherGenreInput);
                if (genreValue.length() == 0) {
                    otherGenreInput.setError("Please enter other genre here");
                }
            }
            if (otherLanguageLayout.getVisibility() == View.VISIBLE) {
                languageValue = TextHelper.getText(otherLanguageInput);
                if (languageValue.length() == 0) {
                    otherLanguageInput.setError("Please enter other language here");
                }
            }
            // These checks also catch an empty "other" field from above, leaving that field and
            // its dropdown layout each with an error.
            if (typeValue.length() == 0) {
                typeLayout.setError("Please select at least one");
                valid = false;
            }
            if (genreValue.length() == 0) {
                genreLayout.setError("Please select at least one");
                valid = false;
            }
            if (languageValue.length() == 0) {
                languageLayout.setError("Please select at least one");
                valid = false;
            }

            // Premium users skip the credit check and go straight to sendPrompt; nothing here
            // spends a credit, so coins keeps its loaded value.
            if (valid) {
                // Non-premium users without credits are sent to the paywall
                if (!user.premium) {
                    if (plan == null) {
                        if (coins == 0) {
                            onQuotaExhausted();
                            return;
                        }
                    } else {
                        // With a plan, too, zero credits open the paywall and any other count
                        // falls through to submit.
                        if (coins == 0) {
                            onQuotaExhausted();
                            return;
                        }
                    }
                }
                // Example: type Story, key points a lost dog, genre Comedy and language English
                // give "write a script for a Story with key points a lost dog and keep the genre
                // Comedy & keep the language English"; the raw key points also go along as the
                // third argument.
                sendPrompt("write a script for" + " a " + typeValue + " with key points " + keyPoints + " and keep the genre " + genreValue + " & keep the language " + languageValue,
                        scriptId,
                        keyPoints);
            }

        }
    }
}
