/*
 * Builds and checks a form for an AI academic-writing request, then passes one prompt string to
 * sendPrompt. onCreateView looks up the views and fills four dropdowns (type, citation style,
 * tone, language) from string-array resources. It preselects each list's first entry and attaches
 * an AiSectionItemClickListener to each dropdown with indices 0 to 3. That listener writes the
 * chosen title back into typeValue, citationValue, toneValue or languageValue. onClick reads those
 * fields and the topic, flags empty ones, checks the credit count in lastSelectedId unless the
 * plan is premium, and sends the prompt. onCreateView must run before onClick, because onClick
 * reads the views it looks up.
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

import androidx.core.content.ContextCompat;

import util.TextHelper;

import adapter.DropdownAdapter;

import base.BaseFragment;

import quota.AiQuotaManager;

import model.AiRequest;
import model.Plan;

import model.DropdownItem;

/**
 * Fields are public so AiSectionItemClickListener can read and write them directly. Each ...Value
 * string holds the current selection. An empty string means nothing usable is selected, and
 * onClick rejects it.
 */
public class AcademicWriterFragment extends BaseFragment implements View.OnClickListener {
    public DropdownAdapter citationAdapter;
    /**
     * Raw list of DropdownItem, rebuilt on every onCreateView in string-array order, so a dropdown
     * position is also an index into it.
     */
    public ArrayList citationItems;
    public TextInputLayout citationLayout;
    public AutoCompleteTextView citationSelect;
    public String citationValue = "";
    /**
     * Defaults to a fresh Plan so onClick can read its premium flag even after the no-argument
     * constructor.
     */
    public Plan creationRequest = new Plan();
    /**
     * Null when no earlier request is given; onCreateView then takes the starting credit count
     * from the quota store instead of this object's availableCredit.
     */
    public AiRequest existingDocument;
    public TextInputEditText eTextOtherCitation;
    public TextInputEditText eTextOtherLanguage;
    public TextInputEditText eTextOtherTone;
    public TextInputEditText eTextOtherType;
    public TextInputEditText eTextTopic;
    public TextInputLayout languageLayout;
    public AutoCompleteTextView languageSelect;
    public String languageValue = "";
    /**
     * Credit count used as a gate in onClick: zero blocks a non-premium request. onCreateView
     * fills it only while it is still zero, so a nonzero value set earlier survives a view being
     * recreated.
     */
    public int lastSelectedId = 0;
    /**
     * Passed unchanged to sendPrompt; stays 0 when the no-argument constructor is used.
     */
    public int maxWords = 0;
    public TextInputLayout otherCitationLayout;
    public TextInputLayout otherLanguageLayout;
    public TextInputLayout otherToneLayout;
    public TextInputLayout otherTypeLayout;
    public AiQuotaManager prefs;
    public View rootView;
    public String topic = "";
    public DropdownAdapter toneAdapter;
    public ArrayList toneItems;
    public TextInputLayout toneLayout;
    public AutoCompleteTextView toneSelect;
    public String toneValue = "";
    public Toolbar toolbar;
    public DropdownAdapter typeAdapter;
    public ArrayList typeItems;
    public TextInputLayout typeLayout;
    public AutoCompleteTextView typeSelect;
    public String typeValue = "";
    public AppCompatButton writeForMeButton;
    /**
     * Reset to true on each click and cleared by any failed check. Every check runs before it is
     * read, so all errors show at once rather than only the first.
     */
    public boolean isValid = true;

    /**
     * Leaves every field at its default: empty topic, zero maxWords, a new Plan and no existing
     * request.
     */
    public AcademicWriterFragment() {
    }

    public AcademicWriterFragment(String topic, int maxWords, Plan creationRequest, AiRequest existingDocument) {
        this.topic = topic;
        this.maxWords = maxWords;
        this.creationRequest = creationRequest;
        this.existingDocument = existingDocument;
    }

    @Override
    public final void onClick(View v) {
        // Only the write button is handled; it is found in the host activity's layout, not in this
        // fragment's own view.
        if (v.getId() == R.id.btnWriteForMe) {
            this.topic = TextHelper.getText(this.eTextTopic);
            this.isValid = true;
            // An empty topic fails validation and puts the error on the topic field itself.
            if (this.topic.length() == 0) {
                this.eTextTopic.setError("Please provide key points");
                this.isValid = false;
            }
            // 0 is View.VISIBLE. The free-text field is visible only after "other" was picked, so
            // its text replaces the dropdown value. An empty entry shows an error here and leaves
            // typeValue empty, so the typeValue check below also fails and clears isValid.
            if (this.otherTypeLayout.getVisibility() == 0) {
                this.typeValue = TextHelper.getText(this.eTextOtherType);
                if (this.typeValue.length() == 0) {
                    this.eTextOtherType.setError("Please enter other type here");
                }
            }
            // Same pattern for the citation free-text field; tone and language follow it below.
            if (this.otherCitationLayout.getVisibility() == 0) {
                this.citationValue = TextHelper.getText(this.eTextOtherCitation);
                if (this.citationValue.length() == 0) {
                    this.eTextOtherCitation.setError("Please enter other type here");
                }
            }
            if (this.otherToneLayout.getVisibility() == 0) {
                this.toneValue = TextHelper.getText(this.eTextOtherTone);
                if (this.toneValue.length() == 0) {
                    this.eTextOtherTone.setError("Please enter other type here");
                }
            }
            if (this.otherLanguageLayout.getVisibility() == 0) {
                this.languageValue = TextHelper.getText(this.eTextOtherLanguage);
                if (this.languageValue.length() == 0) {
                    this.eTextOtherLanguage.setError("Please enter other language here");
                }
            }
            // These checks catch both an empty free-text entry and an "other" choice left
            // untouched, because the listener clears the value when "other" is chosen.
            if (this.typeValue.length() == 0) {
                this.typeLayout.setError("Please select at least one");
                this.isValid = false;
            }
            if (this.citationValue.length() == 0) {
                this.citationLayout.setError("Please select at least one");
                this.isValid = false;
            }
            if (this.toneValue.length() == 0) {
                this.toneLayout.setError("Please select at least one");
                this.isValid = false;
            }
            if (this.languageValue.length() == 0) {
                this.languageLayout.setError("Please select at least one");
                this.isValid = false;
            }
            if (this.isValid) {
                // When creationRequest is not active and lastSelectedId is 0, generateDocument
                // runs; with a nonzero id, with or without an existing document, it falls through
                // to requestAiWriting.
                if (!this.creationRequest.premium) {
                    // Both branches behave alike. For a non-premium plan, a zero credit count ends
                    // at onQuotaExhausted. A nonzero count, or a premium plan, goes on to
                    // sendPrompt.
                    AiRequest aiRequest = this.existingDocument;
                    if (aiRequest != null) {
                        int i = this.lastSelectedId;
                        if (i == 0) {
                            onQuotaExhausted();
                            return;
                        }
                    } else if (this.lastSelectedId == 0) {
                        onQuotaExhausted();
                        return;
                    }
                }
                // Example: topic "Climate change", type "Essay", citation "APA", tone "Formal",
                // language "English" give "write a academic writing on Climate change & keep the
                // type Essay & keep the citations in APA style & keep the tone Formal & keep the
                // language English". The topic is also passed separately.
                sendPrompt("write a academic writing on " + this.topic + " & keep the type " + this.typeValue + " & keep the citations in " + this.citationValue + " style & keep the tone " + this.toneValue + " & keep the language " + this.languageValue, this.maxWords, this.topic);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the fragment container adds the returned view itself.
        this.rootView = inflater.inflate(R.layout.frag_ai_academic, container, false);
        // Needs the fragment to be attached, since getActivity() is used here and throughout this
        // method.
        this.prefs = new AiQuotaManager(getActivity());
        // Toolbar and button come from the activity's layout. This fragment sets the shared
        // toolbar title, makes the shared button visible and routes its clicks to onClick.
        this.toolbar = getActivity().findViewById(R.id.toolbar);
        this.writeForMeButton = getActivity().findViewById(R.id.btnWriteForMe);
        TextInputLayout tilTopic = this.rootView.findViewById(R.id.tilTopic);
        this.eTextTopic = this.rootView.findViewById(R.id.eTextTopic);
        this.typeLayout = this.rootView.findViewById(R.id.tilSelectType);
        this.typeSelect = this.rootView.findViewById(R.id.acSelectType);
        this.otherTypeLayout = this.rootView.findViewById(R.id.tilOtherType);
        this.eTextOtherType = this.rootView.findViewById(R.id.eTextOtherType);
        this.citationLayout = this.rootView.findViewById(R.id.tilSelectCitation);
        this.citationSelect = this.rootView.findViewById(R.id.acSelectCitation);
        this.otherCitationLayout = this.rootView.findViewById(R.id.tilOtherCitation);
        this.eTextOtherCitation = this.rootView.findViewById(R.id.eTextOtherCitation);
        this.toneLayout = this.rootView.findViewById(R.id.tilSelectTone);
        this.toneSelect = this.rootView.findViewById(R.id.acSelectTone);
        this.otherToneLayout = this.rootView.findViewById(R.id.tilOtherTone);
        this.eTextOtherTone = this.rootView.findViewById(R.id.eTextOtherTone);
        this.languageLayout = this.rootView.findViewById(R.id.tilSelectLanguage);
        this.languageSelect = this.rootView.findViewById(R.id.acSelectLanguage);
        this.otherLanguageLayout = this.rootView.findViewById(R.id.tilOtherLanguage);
        this.eTextOtherLanguage = this.rootView.findViewById(R.id.eTextOtherLanguage);
        this.writeForMeButton.setOnClickListener(this);
        this.toolbar.setTitle(getResources().getString(R.string.label_home_create_ai));
        this.writeForMeButton.setVisibility(View.VISIBLE);
        // Prefills the topic that was passed to the constructor, if any.
        TextHelper.setText(new StringBuilder(""), this.topic, this.eTextTopic);
        this.typeSelect.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        this.citationSelect.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        this.toneSelect.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        this.languageSelect.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        // Starting credit comes from the existing request's availableCredit when one was given,
        // else from the quota store. Both paths are skipped when lastSelectedId is already
        // nonzero.
        AiRequest aiRequest = this.existingDocument;
        if (aiRequest == null) {
            if (this.lastSelectedId == 0) {
                this.lastSelectedId = this.prefs.getQuota();
            }
        } else if (this.lastSelectedId == 0) {
            this.lastSelectedId = aiRequest.availableCredit;
        }
        // Each array entry becomes a DropdownItem titled with that string. Array order is kept, so
        // the listener can map a clicked position straight to a list index.
        String[] types = getResources().getStringArray(R.array.ai_create_section_type_list);
        this.typeItems = new ArrayList();
        for (int i = 0; i < types.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = types[i];
            this.typeItems.add(item);
        }
        // Index 0 tells the shared listener to update the type fields; 1, 2 and 3 below select
        // citation, tone and language.
        this.typeSelect.setOnItemClickListener(new AiSectionItemClickListener(this, 0));
        // The first entry is the default selection. get(0) needs the resource array to hold at
        // least one entry.
        this.typeValue = ((DropdownItem) this.typeItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(""), this.typeValue, this.typeSelect, false);
        if (this.typeItems != null && this.typeItems.size() > 0) {
            // A new dropdown view gets a new adapter over the list just built.
            if (this.typeSelect.getAdapter() == null) {
                this.typeAdapter = new DropdownAdapter(getActivity(), this.typeItems);
                this.typeSelect.setAdapter(this.typeAdapter);
            } else {
                // Reached only if the view already has an adapter; that adapter is refreshed
                // rather than replaced.
                this.typeSelect.invalidate();
                this.typeAdapter.notifyDataSetChanged();
            }
        }
        // Same build, default and bind steps as for type, repeated for citation styles, tones and
        // languages.
        String[] citations = getResources().getStringArray(R.array.ai_create_section_citation_list);
        this.citationItems = new ArrayList();
        for (int i = 0; i < citations.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = citations[i];
            this.citationItems.add(item);
        }
        this.citationSelect.setOnItemClickListener(new AiSectionItemClickListener(this, 1));
        this.citationValue = ((DropdownItem) this.citationItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(""), this.citationValue, this.citationSelect, false);
        if (this.citationItems != null && this.citationItems.size() > 0) {
            if (this.citationSelect.getAdapter() == null) {
                this.citationAdapter = new DropdownAdapter(getActivity(), this.citationItems);
                this.citationSelect.setAdapter(this.citationAdapter);
            } else {
                this.citationSelect.invalidate();
                this.citationAdapter.notifyDataSetChanged();
            }
        }
        String[] tones = getResources().getStringArray(R.array.ai_create_section_tone_list);
        this.toneItems = new ArrayList();
        for (int i = 0; i < tones.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = tones[i];
            this.toneItems.add(item);
        }
        this.toneSelect.setOnItemClickListener(new AiSectionItemClickListener(this, 2));
        this.toneValue = ((DropdownItem) this.toneItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(""), this.toneValue, this.toneSelect, false);
        if (this.toneItems != null && this.toneItems.size() > 0) {
            if (this.toneSelect.getAdapter() == null) {
                this.toneAdapter = new DropdownAdapter(getActivity(), this.toneItems);
                this.toneSelect.setAdapter(this.toneAdapter);
            } else {
                this.toneSelect.invalidate();
                this.toneAdapter.notifyDataSetChanged();
            }
        }
        String[] languages = getResources().getStringArray(R.array.ai_create_section_language_list);
        this.languageItems = new ArrayList();
        for (int i = 0; i < languages.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = languages[i];
            this.languageItems.add(item);
        }
        this.languageSelect.setOnItemClickListener(new AiSectionItemClickListener(this, 3));
        this.languageValue = ((DropdownItem) this.languageItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(""), this.languageValue, this.languageSelect, false);
        if (this.languageItems != null && this.languageItems.size() > 0) {
            if (this.languageSelect.getAdapter() == null) {
                this.languageAdapter = new DropdownAdapter(getActivity(), this.languageItems);
                this.languageSelect.setAdapter(this.languageAdapter);
            } else {
                this.languageSelect.invalidate();
                this.languageAdapter.notifyDataSetChanged();
            }
        }
        return this.rootView;
    }

    /**
     * Filled in onCreateView like the other dropdown fields and read by the listener's default
     * branch.
     */
    public DropdownAdapter languageAdapter;
    public ArrayList languageItems;
}
