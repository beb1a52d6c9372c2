/*
 * Collects what code to write, a platform, an output type and an output language, then sends them
 * to sendPrompt as one text prompt. onCreateView binds the views, prefills the key points and
 * loads the quota. It also fills two dropdowns, each with its first entry preselected and a
 * CodeDropdownListener that writes picks into selectedType or selectedLanguage. onClick runs when
 * the host activity's submit button is pressed. It rereads the inputs and reports empty fields,
 * and when a non-premium session has a zero quota it stops at onQuotaExhausted.
 */
package ai.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.coursecreator.ai.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import adapter.DropdownAdapter;
import base.BaseFragment;
import model.DropdownItem;
import model.AiRequest;
import model.Plan;
import quota.AiQuotaManager;
import util.TextHelper;

public class CodeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * keyPoints also carries the constructor's topic into keyPointsInput. selectedType and
     * selectedLanguage are set in onCreateView and by CodeDropdownListener, and onClick overwrites
     * them from the other inputs while those are shown.
     */
    public String keyPoints = "", platform = "", selectedType = "", selectedLanguage = "";
    public View rootView;
    public AppCompatButton submitButton;
    /**
     * Rebuilt from string resources on every onCreateView. CodeDropdownListener reads them by the
     * tapped row's index.
     */
    public ArrayList typeItems, languageItems;
    public Toolbar toolbar;
    public TextInputLayout keyPointsLayout, typeLayout, otherTypeLayout, languageLayout, otherLanguageLayout;
    public AutoCompleteTextView typeDropdown, languageDropdown;
    public TextInputEditText keyPointsInput, otherTypeInput, otherLanguageInput, platformInput;
    public AppCompatTextView outputTypeLabel;
    /**
     * quota is the remaining count checked in onClick. A zero on a non-premium session calls
     * onQuotaExhausted instead of sending.
     */
    public int mode = 0, quota = 0;
    public DropdownAdapter typeAdapter, languageAdapter;
    public boolean inputValid = true;
    public AiQuotaManager quotaManager;
    public AiRequest request;
    /**
     * A default Plan keeps the premium check in onClick from meeting a null session when the
     * no-argument constructor is used.
     */
    public Plan session = new Plan();

    public CodeFragment() {
    }

    /**
     * topic is stored in keyPoints, so it prefills the key points input. A non-null request later
     * supplies the quota through request.availableCredit.
     */
    public CodeFragment(String topic, int mode, Plan session, AiRequest request) {
        keyPoints = topic;
        this.mode = mode;
        this.session = session;
        this.request = request;
    }

    @Override
    public final void onClick(View view) {
        // Only the shared submit button's id is handled.
        if (view.getId() == R.id.btnWriteForMe) {
            // Each press rereads the inputs and resets inputValid, so an earlier failed press
            // doesn't carry over.
            keyPoints = TextHelper.getText(keyPointsInput);
            platform = TextHelper.getText(platformInput);
            inputValid = true;
            if (keyPoints.length() == 0) {
                keyPointsInput.setError("Please provide key points");
                inputValid = false;
            }
            // The other inputs are read before the empty checks, so typed text replaces a value
            // the listener cleared. If they are left empty, the value stays "" and the select
            // checks below mark the form invalid.
            if (otherTypeLayout.getVisibility() == View.VISIBLE) {
                selectedType = TextHelper.getText(otherTypeInput);
                if (selectedType.length() == 0) {
                    otherTypeInput.setError("Please enter other type here");
                }
            }
            if (otherLanguageLayout.getVisibility() == View.VISIBLE) {
                selectedLanguage = TextHelper.getText(otherLanguageInput);
                if (selectedLanguage.length() == 0) {
                    otherLanguageInput.setError("Please enter other language here");
                }
            }
            // These checks are what block sending; the other-input errors above only show a
            // message.
            if (selectedType.length() == 0) {
                typeLayout.setError("Please select at least one");
                inputValid = false;
            }
            if (selectedLanguage.length() == 0) {
                languageLayout.setError("Please select at least one");
                inputValid = false;
            }
            if (!inputValid) {
                return;
            }
            // Without an unlimited plan, generation depends on the remaining quota
            if (!session.premium) {
                // With or without a request, a zero quota shows the limit and any other quota
                // sends the prompt.
                if (request != null) {
                    if (quota == 0) {
                        onQuotaExhausted();
                        return;
                    }
                } else if (quota == 0) {
                    onQuotaExhausted();
                    return;
                }
            }
            // For example, key points "a login form", platform "Kotlin", type "Class" and language
            // "English" give "write a code for a login form & keep the language in Kotlin & Class
            // & keep the output language in English". platform is not checked, so it may be empty.
            // mode and keyPoints are passed along.
            sendPrompt(
                    "write a code for " + keyPoints +
                            " & keep the language in " + platform +
                            " & " + selectedType +
                            " & keep the output language in " + selectedLanguage,
                    mode,
                    keyPoints
            );
        }

    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.frag_ai_code, viewGroup, false);
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        quotaManager = new AiQuotaManager(getActivity());
        toolbar = getActivity().findViewById(R.id.toolbar);
        // The submit button and toolbar come from the host activity, not from rootView.
        submitButton = getActivity().findViewById(R.id.btnWriteForMe);
        keyPointsLayout = rootView.findViewById(R.id.tilKeyPoints);
        keyPointsInput = rootView.findViewById(R.id.eTextKeyPoints);
        TextInputLayout platformLayout = rootView.findViewById(R.id.tilPlatformType);
        platformInput = rootView.findViewById(R.id.eTextPlatformType);
        outputTypeLabel = rootView.findViewById(R.id.txtTypeLabel);
        typeLayout = rootView.findViewById(R.id.tilSelectType);
        typeDropdown = rootView.findViewById(R.id.acSelectType);
        otherTypeLayout = rootView.findViewById(R.id.tilOtherType);
        otherTypeInput = rootView.findViewById(R.id.eTextOtherType);
        languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        languageDropdown = rootView.findViewById(R.id.acSelectLanguage);
        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        otherLanguageInput = rootView.findViewById(R.id.eTextOtherLanguage);
        // setOnClickListener replaces any earlier listener, so this fragment handles the shared
        // button after its view is built.
        submitButton.setOnClickListener(this);
        toolbar.setTitle(getResources().getString(R.string.label_home_create_ai));
        keyPointsLayout.setHint(getResources().getString(R.string.label_write_a_code_for));
        outputTypeLabel.setText(getResources().getString(R.string.label_output_type));
        submitButton.setVisibility(View.VISIBLE);
        // Shows the constructor's topic, or an empty field after the no-argument constructor.
        TextHelper.setText(new StringBuilder(""), keyPoints, keyPointsInput);
        typeDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        languageDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        // The quota is fetched only while it is still zero, so a nonzero count this instance holds
        // is kept across view rebuilds. The source is request.availableCredit when a request was
        // given, otherwise AiQuotaManager.getQuota().
        if (request == null) {
            if (quota == 0) {
                quota = quotaManager.getQuota();
            }
        } else if (quota == 0) {
            quota = request.availableCredit;
        }
        String[] types = getResources().getStringArray(R.array.ai_create_section_type_list);
        typeItems = new ArrayList();
        for (int i = 0; i < types.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = types[i];
            typeItems.add(item);
        }
        // Position 0 makes the listener write into selectedType; the language dropdown below uses
        // 1.
        typeDropdown.setOnItemClickListener(new CodeDropdownListener(this, 0));
        // The first entry is preselected, so selectedType is non-empty before any pick. get(0)
        // needs at least one resource entry and runs before the size check.
        selectedType = ((DropdownItem) typeItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(""), selectedType, typeDropdown, false);
        // A new dropdown view gets a new adapter over the list just built.
        if (typeItems != null && typeItems.size() > 0) {
            // A freshly inflated dropdown has no adapter and gets one over typeItems. Otherwise
            // the stored adapter is told that its data changed.
            if (typeDropdown.getAdapter() == null) {
                typeAdapter = new DropdownAdapter(getActivity(), typeItems);
                typeDropdown.setAdapter(typeAdapter);
            } else {
                typeDropdown.invalidate();
                typeAdapter.notifyDataSetChanged();
            }
        }
        String[] languages = getResources().getStringArray(R.array.ai_create_section_language_list);
        languageItems = new ArrayList();
        for (int i = 0; i < languages.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = languages[i];
            languageItems.add(item);
        }
        languageDropdown.setOnItemClickListener(new CodeDropdownListener(this, 1));
        // As with the type, the first language entry starts selected, so onClick passes its empty
        // check without a pick.
        selectedLanguage = ((DropdownItem) languageItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(""), selectedLanguage, languageDropdown, false);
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
}
