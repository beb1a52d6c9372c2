/*
 * Collects a legal document request and launches AIRespActivity with a prompt built from it: a
 * required document type, optional key points and an output language. onCreateView binds the
 * views, fills in sample values when no subject was given, loads the account type once, and fills
 * the language dropdown with its first entry preselected. onClick runs from the host's write
 * button and validates the fields. It then either logs the prompt and starts the response screen
 * or calls onQuotaExhausted, based on user.premium and accountType.
 */
package ai.writer;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.coursecreator.ai.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lib.main.google.activity.AIRespActivity;

import java.util.ArrayList;

import app.ai.AiDropdownClickListener;
import analytics.Analytics;
import util.Strings;
import navigation.IntentHelper;
import util.TextHelper;
import androidx.core.content.ContextCompat;
import base.BaseFragment;
import quota.AiQuotaManager;
import adapter.DropdownAdapter;
import model.AiRequest;
import model.Plan;
import model.DropdownItem;

public class LegalDocFragment extends BaseFragment implements View.OnClickListener {
    public Toolbar toolbar;
    public AppCompatButton writeButton;

    public TextInputEditText docTypeEdit, keyPointsEdit;

    public TextInputEditText otherLanguageEdit;

    public TextInputLayout otherLanguageLayout;
    public TextInputLayout languageLayout;
    public TextInputLayout keyPointsLayout;
    public AutoCompleteTextView languageInput;

    public View rootView;

    /**
     * The toolbar title does not depend on type here; it is only forwarded as the "type" extra.
     */
    public int type = 0;
    /**
     * subject has two uses: the constructor's value goes into the document-type field, while
     * onClick overwrites it with the key-points text.
     */
    public String subject = "";
    public String docType = "";
    public String language = "";
    public boolean valid = true;

    public Plan user = new Plan();
    public AiRequest profile;
    public AiQuotaManager prefs;
    /**
     * A value of zero ends a non-premium press in onQuotaExhausted; onCreateView loads it only
     * while it is still zero.
     */
    public int accountType = 0;

    public DropdownAdapter languageAdapter;
    public ArrayList languageItems;

    public LegalDocFragment() {
    }

    public LegalDocFragment(String subject, int type, Plan user, AiRequest profile) {
        this.subject = subject;
        this.type = type;
        this.user = user;
        this.profile = profile;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_ai_legal_doc, container, false);
        prefs = new AiQuotaManager(getActivity());

        toolbar = getActivity().findViewById(R.id.toolbar);
        writeButton = getActivity().findViewById(R.id.btnWriteForMe);
        TextInputLayout docTypeLayout = rootView.findViewById(R.id.tilDocType);
        docTypeEdit = rootView.findViewById(R.id.eTextDocType);
        keyPointsLayout = rootView.findViewById(R.id.tilKeyPoints);
        keyPointsEdit = rootView.findViewById(R.id.eTextKeyPoints);

        languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        languageInput = rootView.findViewById(R.id.acSelectLanguage);
        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        otherLanguageEdit = rootView.findViewById(R.id.eTextOtherLanguage);

        writeButton.setOnClickListener(this);
        toolbar.setTitle(""+getResources().getString(R.string.label_home_create_ai));
        writeButton.setVisibility(View.VISIBLE);

        TextHelper.setText(new StringBuilder(""), subject, docTypeEdit);
        // The hint marks key points as optional, and onClick never flags that field when it is
        // empty.
        keyPointsLayout.setHint(getResources().getString(R.string.label_key_points_optional));

        // With no subject, the form starts with a sample document type and key points; this
        // overwrites whatever TextHelper put into docTypeEdit just above.
        if (subject.length() == 0) {
            docTypeEdit.setText("Employment Contract");
            keyPointsEdit.setText("Company Name is ABC & Employee name is TOM");
        }

        languageInput.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));

        // The account type comes from the quota manager when there is no profile and from the
        // profile's credit when there is one.
        if (profile == null) {
            if (accountType == 0) {
                accountType = prefs.getQuota();
            }
        } else {
            if (accountType == 0) {
                accountType = profile.availableCredit;
            }
        }

        String[] languageList = getResources().getStringArray(R.array.ai_create_section_language_list);
        languageItems = new ArrayList();
        for (int i = 0; i < languageList.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = languageList[i];
            languageItems.add(item);
        }
        // Code 10 identifies this language dropdown to AiDropdownClickListener.
        languageInput.setOnItemClickListener(new AiDropdownClickListener(this, 10));
        // The first array entry is the default language; an empty array would throw here, before
        // the size check.
        language = ((DropdownItem)languageItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(""), language, languageInput, false);

        if (languageItems != null && languageItems.size() > 0) {
            if (languageInput.getAdapter() == null) {
                languageAdapter = new DropdownAdapter(getActivity(), languageItems);
                languageInput.setAdapter(languageAdapter);
            } else {
                languageInput.invalidate();
                languageAdapter.notifyDataSetChanged();
            }
        }

        return rootView;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btnWriteForMe) {
            // Key points may be empty. Example: docType "Lease", blank key points and language
            // "English" pass, and build "Generate a Lease & key points are  & keep the output
            // language in English" with two spaces in the middle.
            subject = TextHelper.getText(keyPointsEdit);
            docType = TextHelper.getText(docTypeEdit);
            valid = true;
            if (docType.length() == 0) {
                docTypeEdit.setError("Please provide document type");
                valid = false;
            }
            // A visible other-language row replaces the dropdown choice. Left blank, it gets an
            // error here, and the emptiness check below then sets valid to false.
            if (otherLanguageLayout.getVisibility() == View.VISIBLE) {
                language = TextHelper.getText(otherLanguageEdit);
                if (language.length() == 0) {
                    otherLanguageEdit.setError("Please enter other language here");
                }
            }
            if (language.length() == 0) {
                languageLayout.setError("Please select at least one");
                valid = false;
            }
            if (!valid) {
                return;
            }
            String prompt = "";
            if (user.premium) {
                prompt = "Generate a " + docType + " & key points are " + subject + " & keep the output language in " + language;

                // The prompt goes into the message through Strings.concat with a label, under the
                // same event name the other writer forms use.
                Analytics.logEvent(0L, Strings.concat("message :- ", prompt), "", "event_app_create_ai_write_for_me_pressed");
                Intent startAppIntent = new Intent(getActivity(), AIRespActivity.class);
                // The prompt, the type and the key points travel as extras named msg, type and
                // subject.
                startAppIntent.putExtra("msg", prompt);
                startAppIntent.putExtra("type", type);
                startAppIntent.putExtra("subject", subject);
                IntentHelper.launch(getActivity(), startAppIntent, false);
            } else {
                // Non-premium: with or without a profile, a zero account type gets the upgrade
                // prompt and any other proceeds.
                if (profile == null || accountType != 0) {
                    if (accountType == 0) {
                        onQuotaExhausted();
                    } else {
                        prompt = "Generate a " + docType + " & key points are " + subject + " & keep the output language in " + language;
                        Analytics.logEvent(0L, Strings.concat("message :- ", prompt), "", "event_app_create_ai_write_for_me_pressed");
                        Intent startAppIntent = new Intent(getActivity(), AIRespActivity.class);
                        startAppIntent.putExtra("msg", prompt);
                        startAppIntent.putExtra("type", type);
                        startAppIntent.putExtra("subject", subject);
                        IntentHelper.launch(getActivity(), startAppIntent, false);
                    }
                } else {
                    // Only a non-null profile with an accountType of zero reaches here, so
                    // onQuotaExhausted always runs.
                    if (accountType == 0) {
                        onQuotaExhausted();
                    }
                }
            }
        }
    }
}
