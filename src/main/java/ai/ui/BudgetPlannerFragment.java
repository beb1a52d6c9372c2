/*
 * Collects a budget subject, income, expenses, optional key points and a language, checks them and
 * sends them to sendPrompt as one text prompt. onCreateView binds the views, prefills the subject,
 * loads a remaining count into selectedType and fills the language dropdown with its first entry
 * selected. onClick runs when the host activity's submit button is pressed. It rereads the inputs
 * and marks empty ones, and on a non-premium session with a zero count it calls onQuotaExhausted
 * instead of sending. The String fields carry state from view setup and dropdown picks to onClick.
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
import base.BaseFragment;
import model.DropdownItem;
import model.AiRequest;
import model.Plan;
import quota.AiQuotaManager;
import util.TextHelper;

public class BudgetPlannerFragment extends BaseFragment implements View.OnClickListener {

    public View rootView;
    public AppCompatButton submitButton;
    public Toolbar toolbar;
    /**
     * onClick overwrites topic, income, expenses and keyPoints from the inputs on each press.
     * language starts as the first list entry and is replaced from the other-language input only
     * while that input is visible.
     */
    public String topic = "", income = "", expenses = "", keyPoints = "", language = "";
    public TextInputLayout keyPointsLayout;
    public TextInputEditText budgetForInput, incomeInput, expensesInput, keyPointsInput;
    /**
     * selectedType holds the remaining generation count used by the check in onClick, not a list
     * position. For a non-premium session, a zero here leads to onQuotaExhausted.
     */
    public int mode = 0, selectedType = 0;

    public TextInputLayout languageLayout, otherLanguageLayout;
    public AutoCompleteTextView languageDropdown;
    public TextInputEditText otherLanguageInput;
    public ArrayList languageItems;
    public DropdownAdapter languageAdapter;
    public boolean inputValid = true;
    public AiQuotaManager quotaManager;

    public AiRequest request;
    /**
     * Starting with a new Plan keeps session non-null for the premium check even when the
     * no-argument constructor is used. The four-argument constructor replaces it with the caller's
     * plan.
     */
    public Plan session = new Plan();

    /**
     * When the framework recreates the fragment through this constructor, topic is empty, mode is
     * 0 and request is null, so the count comes from the quota manager.
     */
    public BudgetPlannerFragment() {
    }

    /**
     * The topic prefills the budget field; a non-null request makes the quota come from
     * request.availableCredit instead of the quota manager.
     */
    public BudgetPlannerFragment(String topic, int mode, Plan session, AiRequest request) {
        this.topic = topic;
        this.mode = mode;
        this.session = session;
        this.request = request;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_ai_budget_planner, container, false);

        quotaManager = new AiQuotaManager(getActivity());
        // The toolbar and submit button belong to the host activity, not to rootView, so they are
        // found through getActivity().
        toolbar = getActivity().findViewById(R.id.toolbar);
        submitButton = getActivity().findViewById(R.id.btnWriteForMe);

        TextInputLayout topicLayout = rootView.findViewById(R.id.tilBudgetFor);
        budgetForInput = rootView.findViewById(R.id.eTextBudgetFor);

        TextInputLayout incomeLayout = rootView.findViewById(R.id.tilIncome);
        incomeInput = rootView.findViewById(R.id.eTextIncome);

        TextInputLayout expensesLayout = rootView.findViewById(R.id.tilExpenses);
        expensesInput = rootView.findViewById(R.id.eTextExpenses);
        keyPointsLayout = rootView.findViewById(R.id.tilKeyPoints);
        keyPointsInput = rootView.findViewById(R.id.eTextKeyPoints);

        languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        languageDropdown = rootView.findViewById(R.id.acSelectLanguage);
        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        otherLanguageInput = rootView.findViewById(R.id.eTextOtherLanguage);

        // setOnClickListener replaces any earlier listener on the shared button, so the fragment
        // that last built its view handles the presses.
        submitButton.setOnClickListener(this);

        toolbar.setTitle(getResources().getString(R.string.label_home_create_ai));
        submitButton.setVisibility(View.VISIBLE);
        // Prefills the subject input with the topic given to the constructor, which is empty after
        // the no-argument constructor.
        TextHelper.setText(new StringBuilder(""), topic, budgetForInput);
        keyPointsLayout.setHint("Key Points(Optional)");

        languageDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));

        // The count is loaded only while selectedType is still zero, so a nonzero value this
        // instance already holds is kept when its view is rebuilt. A stored zero is fetched again.
        if (request == null) {
            if (selectedType == 0) {
                selectedType = quotaManager.getQuota();
            }
        } else {
            if (selectedType == 0) {
                selectedType = request.availableCredit;
            }
        }

        String[] languageList = getResources().getStringArray(R.array.ai_create_section_language_list);
        languageItems = new ArrayList();
        for (int i = 0; i < languageList.length; i++) {
            DropdownItem dropdownItem = new DropdownItem();
            String item = languageList[i];
            dropdownItem.title = item;
            languageItems.add(dropdownItem);
        }
        languageDropdown.setOnItemClickListener(new AiDropdownClickListener(this, 2));
        // The first list entry is preselected, so language is non-empty before any pick. get(0)
        // needs the resource array to have at least one entry and runs before the size check
        // below.
        language = ((DropdownItem) languageItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(""), language, languageDropdown, false);

        if (languageItems != null && languageItems.size() > 0) {

            // A freshly inflated dropdown has no adapter, so it gets one over languageItems.
            // Otherwise the stored adapter is told that its data changed.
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

        // Only the submit button's id is handled; a click from any other view does nothing.
        if (view.getId() == R.id.btnWriteForMe) {
            topic = TextHelper.getText(budgetForInput);
            income = TextHelper.getText(incomeInput);
            expenses = TextHelper.getText(expensesInput);
            keyPoints = TextHelper.getText(keyPointsInput);
            // Reset on each press, so a failed earlier press doesn't decide this one.
            inputValid = true;

            if (income.length() == 0) {
                incomeInput.setError("Please provide income for budget planning");
                inputValid = false;
            }

            if (expenses.length() == 0) {
                expensesInput.setError("Please provide expenses for budget planning");
                inputValid = false;
            }

            // The typed language replaces the selected one. If the input is empty, language
            // becomes "" and the check below marks the form invalid, so this error by itself does
            // not block sending.
            if (otherLanguageLayout.getVisibility() == View.VISIBLE) {
                language = TextHelper.getText(otherLanguageInput);
                if (language.length() == 0) {
                    otherLanguageInput.setError("Please enter other language here");
                }
            }

            if (language.length() == 0) {
                languageLayout.setError("Please select at least one");
                inputValid = false;
            }

            if (inputValid) {

                // Without an unlimited plan, generation depends on the remaining quota
                if (!session.premium) {
                    // With or without a request, a zero count shows the limit and any other count
                    // reaches submitPrompt.
                    if (request != null) {
                        if (selectedType == 0) {
                            onQuotaExhausted();
                            return;
                        }
                    }
                    if (selectedType == 0) {
                        onQuotaExhausted();
                        return;
                    }
                }

                // For example, subject "for March", income "4000", expenses "3100", no key points
                // and language "English" give "Create a budget for March & with income of 4000 &
                // expenses 3100 & key points are  & keep the language English". The subject is not
                // checked, so it may be empty too.
                String prompt = "Create a budget " + topic + " & with income of " + income + " & expenses " + expenses + " & key points are " + keyPoints + " & keep the language " + language;
                // mode and the key points, which may be empty, are passed along with the prompt.
                sendPrompt(prompt, mode, keyPoints);
            }
        }

    }
}
