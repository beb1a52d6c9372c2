/*
 * Shows a form that gathers key points, sender and recipient names, and tone, length and language
 * choices, and turns them into one plain-language prompt for the base fragment's sendPrompt.
 * onCreateView binds the views, loads the credit balance, and fills the three dropdowns from
 * string-array resources with their first entries preselected. It also gives each dropdown an
 * EmailOptionClickListener that writes picks back into the public fields. onClick on the write
 * button rereads the text inputs, checks every field, stops non-premium users with no credit, and
 * sends the prompt. Mode 11 adds the pasted email to the prompt and shows its input.
 */
package app.ai;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.coursecreator.ai.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import adapter.DropdownAdapter;

import base.BaseFragment;

import quota.AiQuotaManager;

import model.DropdownItem;

import model.AiRequest;
import model.Plan;

import util.TextHelper;

public class EmailReplyFragment extends BaseFragment implements View.OnClickListener {
    /**
     * onClick sets this back to true at the start of each click, and any failed check clears it.
     */
    public boolean valid;
    public View rootView;
    public AppCompatButton writeButton;
    public Toolbar toolbar;
    public TextInputLayout replyLayout;
    public TextInputEditText replyInput;
    public TextInputEditText keyPointsInput;
    public EditText fromNameInput;
    public EditText toNameInput;
    public TextInputLayout toneLayout;
    public AutoCompleteTextView toneDropdown;
    public TextInputLayout otherToneLayout;
    public TextInputEditText otherToneInput;
    public TextInputLayout lengthLayout;
    public AutoCompleteTextView lengthDropdown;
    public TextInputLayout otherLengthLayout;
    public TextInputEditText otherLengthInput;
    public TextInputLayout languageLayout;
    public AutoCompleteTextView languageDropdown;
    public TextInputLayout otherLanguageLayout;
    public TextInputEditText otherLanguageInput;
    public DropdownAdapter toneAdapter;
    public DropdownAdapter lengthAdapter;
    public DropdownAdapter languageAdapter;
    public ArrayList<DropdownItem> toneItems;
    public ArrayList<DropdownItem> lengthItems;
    public ArrayList<DropdownItem> languageItems;

    public String emailContent;
    public String keyPoints;
    public String fromName;
    public String toName;
    /**
     * Tone, length and language hold the current dropdown title. After "other" is picked, onClick
     * fills them with the typed text instead. An empty value fails validation.
     */
    public String tone;
    public String length;
    public String language;
    /**
     * Remaining credits. onCreateView loads this only while it is still zero, so a nonzero value
     * set earlier is kept.
     */
    public int balance;
    /**
     * Mode 11 shows the reply input, sets the reply title and builds a prompt that quotes the
     * pasted email.
     */
    public int mode;
    /**
     * The platform needs this constructor to recreate the fragment. It leaves user a blank,
     * non-premium Plan, and parameters null.
     */
    public EmailReplyFragment() {
        mode = 0;
        emailContent = "";
        keyPoints = "";
        fromName = "";
        toName = "";
        tone = "";
        length = "";
        language = "";
        balance = 0;
        valid = true;
    }

    /**
     * In Java the user field initializer runs before this body, so the given plan replaces the
     * default blank Plan. onCreateView shows keyPoints in its input.
     */
    public EmailReplyFragment(String keyPoints, int mode, Plan plan,
                              AiRequest request) {
        this.mode= 0;
        emailContent = "";
        fromName = "";
        toName = "";
        tone = "";
        length = "";
        language = "";
        balance = 0;
        valid = true;
        this.keyPoints= keyPoints;
        this.mode= mode;
        user= plan;
        parameters= request;
    }

    /**
     * Built again on each onCreateView from the activity. Its quota is read only when no request
     * was passed.
     */
    public AiQuotaManager creditCounter;
    public AiRequest parameters;
    public Plan user = new Plan();
    /**
     * Acts only on the write button. Every check runs even after one fails, so all errors show at
     * once. The prompt is sent only when valid stays true and, for non-premium users, balance is
     * not zero.
     */
    @Override
    public final void onClick(View view) {
        if (view.getId()== R.id.btnWriteForMe) {
            // The name fields are trimmed here but never checked, so empty names still go into the
            // prompt.
            emailContent = TextHelper.getText(replyInput);
            keyPoints = TextHelper.getText(keyPointsInput);
            fromName = fromNameInput.getText().toString().trim();
            toName = toNameInput.getText().toString().trim();
            valid = true;
            // The pasted email is required only while its layout is visible, which onCreateView
            // arranges for mode 11.
            if ((replyLayout.getVisibility() == View.VISIBLE) && (emailContent
                    .length() == 0)) {
                replyInput.setError("Please provide email content for which you want reply");
                valid = false;
            }
            if (keyPoints.length() == 0) {
                keyPointsInput.setError("Please provide key points");
                valid = false;
            }
            // The assignment sits inside the condition, so with && it runs only while the
            // other-tone layout is visible. Example: "other" picked and "Witty" typed gives tone
            // "Witty". If the input is left blank, tone stays empty and the tone check below
            // fails.
            if ((otherToneLayout.getVisibility() == View.VISIBLE)
                    && (tone = TextHelper
                    .getText(
                            otherToneInput))
                    .length() == 0) {
                otherToneInput.setError("Please enter other type here");
            }        if (
                    (otherLengthLayout.getVisibility() == View.VISIBLE)
                    && (length =
                            TextHelper.getText(otherLengthInput))
                            .length() == 0) {
                otherLengthInput.setError("Please enter other length here");
            }            
            if (
                    (otherLanguageLayout.getVisibility() == View.VISIBLE)
                    && ((language = TextHelper
                            .getText(otherLanguageInput))
                            .length() == 0)) {
                otherLanguageInput.setError("Please enter other language here");
            }
            // These checks also catch a blank other-text, because the listener emptied the field
            // when "other" was picked.
            if (tone.length() == 0) {
                toneLayout.setError("Please select at least one");
                valid = false;
            }
            if (length.length() == 0) {
                lengthLayout.setError("Please select at least one");
                valid = false;
            }
            if (language.length() == 0) {
                languageLayout.setError("Please select at least one");
                valid = false;
            }
            // A non-premium user with zero balance gets onQuotaExhausted and nothing is sent,
            // whether or not a request was passed. Premium users skip the balance check.
            if (valid) {
                if (!user.premium) {
                    if (parameters != null) {
                        if (balance == 0) {
                            onQuotaExhausted();
                            return;
                        }
                    } else if (balance == 0) {
                        onQuotaExhausted();
                        return;
                    }
                }

                // Example: toName "the team", fromName "support", keyPoints "late delivery", tone
                // "Formal", length "Short" and language "English" give "Write an email to the team
                // from support regarding late delivery & keep the tone Formal & length Short &
                // keep the language English".
                String compleString = "Write an email to " + toName
                        + " from " + fromName + " regarding " + keyPoints
                        + " & keep the tone " + tone
                        + " & length " + length + " & keep the language " + language;
                

                // Mode 11 swaps in a reply prompt that puts emailContent right after the opening
                // words.
                if (mode == 11) {
                    compleString = "Write a reply to this email " + emailContent
                            + " to " + toName
                            + " from " + fromName + " regarding " + keyPoints
                            + " & keep the tone " + tone
                            + " & length " + length + " & keep the language " + language;

                }

                sendPrompt(compleString, mode, keyPoints);
            }
        }
    }

    /**
     * This must run before any click, because onClick reads the views it binds and the values it
     * preselects.
     */
    @Override
    public final View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = mInflater.inflate(R.layout.frag_ai_email, container, false);
        creditCounter = new AiQuotaManager(getActivity());
        // The toolbar and write button come from the host activity, not this layout. The button is
        // therefore shared, and setOnClickListener below replaces any earlier listener on it.
        this.toolbar = getActivity().findViewById(R.id.toolbar);
        this.writeButton = getActivity().findViewById(R.id.btnWriteForMe);
        this.replyLayout = rootView.findViewById(R.id.tilEmailReply);
        this.replyInput = rootView.findViewById(R.id.eTextEmailReply);
        TextInputLayout keyPointsLayout = rootView.findViewById(R.id.tilKeyPoints);
        this.keyPointsInput = rootView.findViewById(R.id.eTextKeyPoints);
        this.fromNameInput = rootView.findViewById(R.id.eTextFromName);
        this.toNameInput = rootView.findViewById(R.id.eTextToName);
        this.toneLayout = rootView.findViewById(R.id.tilSelectTone);
        this.toneDropdown = rootView.findViewById(R.id.acSelectTone);
        this.otherToneLayout = rootView.findViewById(R.id.tilOtherTone);
        this.otherToneInput = rootView.findViewById(R.id.eTextOtherTone);
        this.lengthLayout = rootView.findViewById(R.id.tilSelectLength);
        this.lengthDropdown = rootView.findViewById(R.id.acSelectLength);
        this.otherLengthLayout = rootView.findViewById(R.id.tilOtherLength);
        this.otherLengthInput = rootView.findViewById(R.id.eTextOtherLength);
        this.languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        this.languageDropdown = rootView.findViewById(R.id.acSelectLanguage);
        this.otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        this.otherLanguageInput = rootView.findViewById(R.id.eTextOtherLanguage);

        this.writeButton.setOnClickListener(this);
        // Default title. Mode 11 overrides it and also reveals the reply input.
        this.toolbar.setTitle(""+getResources().getString(R.string.label_home_create_ai));
        if(mode== 11){
            replyLayout.setVisibility(View.VISIBLE);
            this.toolbar.setTitle(""+getResources().getString(R.string.label_reply_email));
        }
        TextHelper.setText(new StringBuilder(""), keyPoints, keyPointsInput);
        this.writeButton.setVisibility(View.VISIBLE);
        this.toneDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        this.lengthDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        this.languageDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        // Credits come from the request when one is given, else from the stored counter
        AiRequest request = this.parameters;
        if (request == null) {
            if (this.balance == 0) {
                this.balance = this.creditCounter.getQuota();
            }
        } else if (this.balance == 0) {
            this.balance = request.availableCredit;
        }

        // Each resource string becomes one DropdownItem. The array needs at least one entry,
        // because get(0) below preselects the first.
        String[] toneNames = this.getResources().getStringArray(R.array.ai_create_section_tone_list);
        this.toneItems = new ArrayList<>();

        for (int index = 0; index < toneNames.length; ++index) {
            DropdownItem item = new DropdownItem();
            item.title = toneNames[index];
            this.toneItems.add(item);
        }

        this.toneDropdown.setOnItemClickListener(new EmailOptionClickListener(this, 0));
        // The first entry is stored and shown without going through the listener, so onClick has a
        // value even when the user never opens the dropdown.
        this.tone = this.toneItems.get(0).title;
        TextHelper.setDropdownText(new StringBuilder(""), this.tone, this.toneDropdown,  false);
        ArrayList<DropdownItem> toneList = this.toneItems;
        if (toneList != null) {
            if (toneList.size() > 0) {
                // A new dropdown view gets a new adapter over the list just built.
                if (this.toneDropdown.getAdapter() == null) {
                    this.toneAdapter = new DropdownAdapter(this.getActivity(), this.toneItems);
                    this.toneDropdown.setAdapter(this.toneAdapter);
                } else {
                    // When the dropdown already has an adapter, the one held in toneAdapter is
                    // notified instead of building a new one.
                    this.toneDropdown.invalidate();
                    this.toneAdapter.notifyDataSetChanged();
                }
            }
        }

        String[] lengthNames = this.getResources().getStringArray(R.array.ai_create_section_length_list);
        this.lengthItems = new ArrayList<>();

        for (int index = 0; index < lengthNames.length; ++index) {
            DropdownItem item = new DropdownItem();
            item.title = lengthNames[index];
            this.lengthItems.add(item);
        }

        // The same build for length, routed to listener category 1.
        this.lengthDropdown.setOnItemClickListener(new EmailOptionClickListener(this, 1));
        this.length = this.lengthItems.get(0).title;
        TextHelper.setDropdownText(new StringBuilder(""), this.length, this.lengthDropdown,  false);
        ArrayList<DropdownItem> lengthList = this.lengthItems;
        if (lengthList != null) {
            if (lengthList.size() > 0) {
                if (this.lengthDropdown.getAdapter() == null) {
                    this.lengthAdapter = new DropdownAdapter(this.getActivity(), this.lengthItems);
                    this.lengthDropdown.setAdapter(this.lengthAdapter);
                } else {
                    this.lengthDropdown.invalidate();
                    this.lengthAdapter.notifyDataSetChanged();
                }
            }
        }

        String[] languageNames = this.getResources().getStringArray(R.array.ai_create_section_language_list);
        this.languageItems = new ArrayList<>();

        for (int index = 0; index < languageNames.length; ++index) {
            DropdownItem item = new DropdownItem();
            item.title = languageNames[index];
            this.languageItems.add(item);
        }

        // Language uses category 2, which the listener handles in its default branch.
        this.languageDropdown.setOnItemClickListener(new EmailOptionClickListener(this, 2));
        this.language = this.languageItems.get(0).title;
        TextHelper.setDropdownText(new StringBuilder(""), this.language,  this.languageDropdown,  false);
        ArrayList<DropdownItem> languageList = this.languageItems;
        if (languageList != null) {
            if (languageList.size() > 0) {
                if (this.languageDropdown.getAdapter() == null) {
                    this.languageAdapter = new DropdownAdapter(this.getActivity(), this.languageItems);
                    this.languageDropdown.setAdapter(this.languageAdapter);
                } else {
                    this.languageDropdown.invalidate();
                    this.languageAdapter.notifyDataSetChanged();
                }
            }
        }
        return rootView;
    }
}
