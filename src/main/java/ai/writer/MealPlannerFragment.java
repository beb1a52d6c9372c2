/*
 * Shows a meal plan form and turns it into one prompt string for sendPrompt. onCreateView binds
 * the form fields and takes the toolbar and generate button from the host activity. It also loads
 * savedId from the draft or the quota store and fills the language dropdown, with the first entry
 * chosen. On that button, onClick reads the four text fields and the language, marks each empty
 * one, and sends only when every check passes. Premium accounts always send; other accounts need a
 * non-zero savedId or get onQuotaExhausted instead. onCreateView must run before onClick, since
 * onClick reads the views it binds.
 */
package ai.writer;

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

import adapter.DropdownAdapter;
import app.ai.AiDropdownClickListener;
import base.BaseFragment;
import androidx.core.content.ContextCompat;
import model.DropdownItem;
import model.AiRequest;
import model.Plan;
import quota.AiQuotaManager;
import util.TextHelper;

public class MealPlannerFragment extends BaseFragment implements View.OnClickListener {
    public View rootView;
    public Toolbar toolbar;

    public AppCompatButton generateButton;

    /**
     * Passed unchanged as the second argument of sendPrompt; it stays 0 after the no-argument
     * constructor.
     */
    public int requestId = 0;
    public String goal = "", age = "", height = "", preferences = "", language = "";
    public TextInputEditText goalInput, ageInput, heightInput, preferencesInput;
    public TextInputLayout languageLayout, otherLanguageLayout;
    public AutoCompleteTextView languageDropdown;
    public TextInputEditText otherLanguageInput;
    public DropdownAdapter languageAdapter;
    /**
     * Starts as a fresh Plan so onClick can read premium even after the no-argument constructor;
     * the four-argument constructor replaces it.
     */
    public Plan userAccount = new Plan();
    /**
     * Null unless given to the constructor; when set, onCreateView reads availableCredit from it
     * instead of the quota store.
     */
    public AiRequest draft;
    public AiQuotaManager prefs;

    public ArrayList languages;

    /**
     * onClick treats 0 as no credit left for a non-premium account; onCreateView is what fills it.
     */
    public int savedId = 0;

    public MealPlannerFragment() {
    }

    public MealPlannerFragment(String goal,
                               int requestId,
                               Plan userAccount,
                               AiRequest draft) {
        this.goal = goal;
        this.requestId = requestId;
        this.userAccount = userAccount;
        this.draft = draft;
    }

    /**
     * Reset to true on each click, then cleared by any failing check, so one click can mark
     * several fields at once.
     */
    public boolean inputValid = true;

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btnWriteForMe) {
            goal = TextHelper.getText(goalInput);
            age = TextHelper.getText(ageInput);
            height = TextHelper.getText(heightInput);
            preferences = TextHelper.getText(preferencesInput);
            inputValid = true;

            // No check returns early, so every empty field gets its own error on the same click.
            if (goal.length() == 0) {
                goalInput.setError("Please enter your goal for meal planner");
                inputValid = false;
            }

            if (age.length() == 0) {
                ageInput.setError("Please enter your age for meal planner");
                inputValid = false;
            }

            if (height.length() == 0) {
                heightInput.setError("Please enter your height for meal planner");
                inputValid = false;
            }

            if (preferences.length() == 0) {
                preferencesInput.setError("Please enter your preferences for meal planner");
                inputValid = false;
            }

            // The typed language replaces the dropdown choice only while that layout is shown. If
            // it is left empty, language becomes an empty string, and the check below then flags
            // languageLayout and fails the click.
            if (otherLanguageLayout.getVisibility() == View.VISIBLE) {
                language = TextHelper.getText(otherLanguageInput);

                if (language.length() == 0) {
                    otherLanguageInput.setError("Please enter other language here");
                }
            }

            // Clears any earlier language error first, so a corrected choice no longer shows it.
            languageLayout.setError(null);
            if (language.length() == 0) {
                languageLayout.setError("Please select at least one");
                inputValid = false;
            }

            if (inputValid) {
                if (userAccount.premium) {
                    // Premium accounts skip the savedId check. With age 30, height 180 and goal
                    // lose weight, the prompt starts "Plan Meals for me, my Age is 30 , Height is
                    // 180 and Goal is to lose weight", and the raw goal is the third argument.
                    sendPrompt("Plan Meals for me, my Age is " + age + " , Height is " + height + " and Goal is to " + goal + " and Eating preferences is " + preferences + " , also suggest me how many calories and protein I should be consuming. & auto detect the goal language & write in the same detected language " + language, requestId, goal);
                }
                else {
                    if (draft != null && savedId == 0) {
                        if(savedId == 0){
                            onQuotaExhausted();
                        }
                    }
                    else
                    {
                        // With or without a draft, generating needs a non-zero savedId. A zero
                        // savedId calls onQuotaExhausted instead.
                        if(savedId == 0){
                            onQuotaExhausted();
                        }
                        else {
                            sendPrompt("Plan Meals for me, my Age is " + age + " , Height is " + height + " and Goal is to " + goal + " and Eating preferences is " + preferences + " , also suggest me how many calories and protein I should be consuming. & auto detect the goal language & write in the same detected language " + language, requestId, goal);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_ai_meal_planner, container, false);

        prefs = new AiQuotaManager(getActivity());

        // The toolbar and generate button come from the host activity, not rootView, so the button
        // is shared and this fragment becomes its click listener, replacing any listener set
        // before.
        toolbar = getActivity().findViewById(R.id.toolbar);

        generateButton = getActivity().findViewById(R.id.btnWriteForMe);

        TextInputLayout goalLayout = rootView.findViewById(R.id.tilGoal);
        goalInput = rootView.findViewById(R.id.eTextGoal);

        TextInputLayout ageLayout = rootView.findViewById(R.id.tilAge);
        ageInput = rootView.findViewById(R.id.eTextAge);

        TextInputLayout heightLayout = rootView.findViewById(R.id.tilHeight);
        heightInput = rootView.findViewById(R.id.eTextHeight);

        TextInputLayout preferencesLayout = rootView.findViewById(R.id.tilPreferences);
        preferencesInput = rootView.findViewById(R.id.eTextPreferences);

        languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        languageDropdown = rootView.findViewById(R.id.acSelectLanguage);

        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        otherLanguageInput = rootView.findViewById(R.id.eTextOtherLanguage);

        generateButton.setOnClickListener(this);

        toolbar.setTitle(getResources().getString(R.string.label_home_create_ai));

        generateButton.setVisibility(View.VISIBLE);

        // Hands goal to the goal input: an empty string after the no-argument constructor, or the
        // value given to the four-argument one.
        TextHelper.setText(new StringBuilder(""), goal, goalInput);

        generateButton.setText(getResources().getString(R.string.label_plan_my_meal));

        languageDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));

        // A draft's availableCredit takes the place of the stored quota. Either value is loaded
        // only while savedId is still 0, so a value already held is kept when the view is rebuilt.
        if (draft == null) {
            if(savedId == 0) {
                savedId = prefs.getQuota();
            }
        } else {
            if(savedId == 0) {
                savedId = draft.availableCredit;
            }
        }

        // Each string of the language array becomes one DropdownItem with only its title set, in
        // array order.
        String[] languageList = getResources().getStringArray(R.array.ai_create_section_language_list);
        languages = new ArrayList();
        DropdownItem tempDropdownItem;
        for (int index = 0; index < languageList.length; index++) {
            tempDropdownItem = new DropdownItem();
            tempDropdownItem.title = languageList[index];
            languages.add(tempDropdownItem);
        }

        languageDropdown.setOnItemClickListener(new AiDropdownClickListener(this, 11));
        // The first entry is the default, so language is non-empty unless the other-language field
        // later overrides it; an empty array would make get(0) throw here.
        language = ((DropdownItem)(languages.get(0))).title;
        TextHelper.setDropdownText(new StringBuilder(""), language, languageDropdown, false);

        if (languages != null && languages.size() > 0) {
            // A new dropdown view gets a new adapter over the list just built.
            if (languageDropdown.getAdapter() == null) {
                languageAdapter = new DropdownAdapter(getActivity(), languages);
                languageDropdown.setAdapter(languageAdapter);
            } else {
                // An adapter already attached is redrawn and told its data changed instead of
                // being replaced.
                languageDropdown.invalidate();
                languageAdapter.notifyDataSetChanged();
            }
        }

        return rootView;
    }
}
