/*
 * Shows a recipe form and turns it into one prompt string for sendPrompt, along the same path as
 * the meal planner form. onCreateView binds the recipe, adults and language fields and takes the
 * toolbar and shared generate button from the host activity. It also loads savedId from the draft
 * or the quota store and defaults the language to the first dropdown entry. onClick checks only
 * the recipe text and the language. It then sends when the account is premium or savedId is
 * non-zero, and calls onQuotaExhausted otherwise.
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

public class RecipeFragment extends BaseFragment implements View.OnClickListener {
    public View rootView;
    public Toolbar toolbar;

    public AppCompatButton generateButton;

    public int requestId = 0;
    /**
     * Only language starts as an empty string; recipe and adults stay null after the no-argument
     * constructor until onClick reads the inputs.
     */
    public String recipe, adults, language = "";
    public TextInputEditText recipeInput, adultsInput;
    public TextInputLayout languageLayout, otherLanguageLayout;
    public AutoCompleteTextView languageDropdown;
    public TextInputEditText otherLanguageInput;
    public DropdownAdapter adapter;
    public Plan userAccount = new Plan();
    public AiRequest draft;
    public AiQuotaManager prefs;
    public ArrayList languages;

    /**
     * Holds the credit loaded by onCreateView; a value of 0 stops a non-premium account from
     * sending.
     */
    public int savedId = 0;

    public RecipeFragment() {
    }

    public RecipeFragment(String gist,
                          int requestId,
                          Plan userAccount,
                          AiRequest draft) {
        this.recipe = gist;
        this.requestId = requestId;
        this.userAccount = userAccount;
        this.draft = draft;
    }

    /**
     * Reset to true on every click and cleared by each failing check, so the recipe and language
     * errors can both appear at once.
     */
    public boolean inputValid = true;

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btnWriteForMe) {
            recipe = TextHelper.getText(recipeInput);
            adults = TextHelper.getText(adultsInput);
            // adults has no emptiness check, so an empty count still sends and the prompt then
            // reads "that will feed .".
            inputValid = true;

            if (recipe.length() == 0) {
                recipeInput.setError("Please enter details for which you want recipe");
                inputValid = false;
            }

            // While the other-language layout is shown, its text replaces the dropdown choice. An
            // empty entry leaves language as an empty string, and the check below then fails the
            // click.
            if (otherLanguageLayout.getVisibility() == View.VISIBLE) {
                language = TextHelper.getText(otherLanguageInput);

                if (language.length() == 0) {
                    otherLanguageInput.setError("Please enter other language here");
                }
            }

            // Clears a previous language error before checking again, so a fixed choice stops
            // showing it.
            languageLayout.setError(null);
            if (language.length() == 0) {
                languageLayout.setError("Please select at least one");
                inputValid = false;
            }

            if (inputValid) {
                if (userAccount.premium) {
                    // With recipe pancakes and adults 4, the prompt begins "Give me a recipe for
                    // pancakes that will feed 4.", and the raw recipe text is the third argument.
                    sendPrompt("Give me a recipe for " + recipe + " that will feed " + adults + ". Include the price of each ingredient & auto detect the recipe for language & write in the same detected language " + language, requestId, recipe);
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
                            sendPrompt("Give me a recipe for " + recipe + " that will feed " + adults + ". Include the price of each ingredient & auto detect the recipe for language & write in the same detected language " + language, requestId, recipe);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_ai_recipe, container, false);

        prefs = new AiQuotaManager(getActivity());

        toolbar = getActivity().findViewById(R.id.toolbar);

        // The button belongs to the host activity and is shared; registering here replaces
        // whatever listener it had before.
        generateButton = getActivity().findViewById(R.id.btnWriteForMe);

        TextInputLayout recipeLayout = rootView.findViewById(R.id.tilRecipeFor);
        recipeInput = rootView.findViewById(R.id.eTextRecipeFor);

        TextInputLayout adultsLayout = rootView.findViewById(R.id.tilNoOfAdults);
        adultsInput = rootView.findViewById(R.id.eTextNoOfAdults);

        languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        languageDropdown = rootView.findViewById(R.id.acSelectLanguage);

        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        otherLanguageInput = rootView.findViewById(R.id.eTextOtherLanguage);

        generateButton.setOnClickListener(this);

        toolbar.setTitle(getResources().getString(R.string.label_home_create_ai));

        generateButton.setVisibility(View.VISIBLE);

        // Hands the constructor's gist to the recipe input; recipe is null here after the
        // no-argument constructor.
        TextHelper.setText(new StringBuilder(""), recipe, recipeInput);

        generateButton.setText(getResources().getString(R.string.label_gen_recipe));

        languageDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));

        // A draft's availableCredit is used in place of the stored quota. Either is loaded only
        // while savedId is 0, so a value already held survives a rebuilt view.
        if (draft == null) {
            if(savedId == 0) {
                savedId = prefs.getQuota();
            }
        } else {
            if(savedId == 0) {
                savedId = draft.availableCredit;
            }
        }

        String[] languageList = getResources().getStringArray(R.array.ai_create_section_language_list);
        languages = new ArrayList();
        DropdownItem tempDropdownItem;
        for (int index = 0; index < languageList.length; index++) {
            tempDropdownItem = new DropdownItem();
            tempDropdownItem.title = languageList[index];
            languages.add(tempDropdownItem);
        }

        // The listener gets this fragment and 12, where the meal planner form passes 11.
        languageDropdown.setOnItemClickListener(new AiDropdownClickListener(this, 12));
        // The first array entry is the default, so language is non-empty unless the other-language
        // field overrides it; an empty array would make get(0) throw.
        language = ((DropdownItem)(languages.get(0))).title;
        TextHelper.setDropdownText(new StringBuilder(""), language, languageDropdown, false);

        if (languages != null && languages.size() > 0) {
            // A new dropdown gets an adapter over the list just built; one that already has an
            // adapter is only redrawn and refreshed.
            if (languageDropdown.getAdapter() == null) {
                adapter = new DropdownAdapter(getActivity(), languages);
                languageDropdown.setAdapter(adapter);
            } else {
                languageDropdown.invalidate();
                adapter.notifyDataSetChanged();
            }
        }

        return rootView;
    }
}
