/*
 * Collects a topic, optional keywords, a tone, a length and a language for an AI blog post, checks
 * them, and sends one long prompt that asks for titled sections, a slug and a meta description.
 * onCreateView must run before any click: it finds the views, picks the toolbar title from
 * sourceId, prefills the topic, loads requestCount once, and fills three dropdowns from string
 * arrays with their first entries as defaults. Each dropdown gets a DropdownItemClickListener with
 * index 0, 1 or 2. That listener writes the pick into tone, length or language and shows an
 * other-text input when Other is chosen. onClick reads everything, flags each empty required
 * field, and either calls sendPrompt or, for a non-premium plan with a zero count,
 * onQuotaExhausted.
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

import com.coursecreator.ai.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import model.AiRequest;
import model.Plan;
import adapter.DropdownAdapter;
import base.BaseFragment;
import androidx.core.content.ContextCompat;
import model.DropdownItem;
import quota.AiQuotaManager;
import util.TextHelper;

public class AiBlogFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Requests left for a non-premium plan; when it is zero, onClick calls onQuotaExhausted.
     * onCreateView loads it only while it is still zero, so a count already set on this instance
     * survives a rebuilt view.
     */
    public int requestCount = 0;
    /**
     * Optional session; when it is present, its availableCredit instead of the AiQuotaManager
     * quota seeds requestCount.
     */
    public AiRequest aiSession;
    /**
     * Reset to true on each click and cleared by every failed check; the prompt is built only
     * while it stays true.
     */
    public boolean inputValid = true;

    public View rootView;
    public Toolbar toolbar;
    public AiQuotaManager usageTracker;
    /**
     * Starts as a new Plan so that premium can be read after the no-argument constructor; the
     * four-argument constructor replaces it and must not pass null.
     */
    public Plan subscription = new Plan();

    /**
     * Found in the activity rather than in rootView; onCreateView shows it and routes its clicks
     * to this fragment.
     */
    public AppCompatButton writeButton;

    /**
     * Free-text topic; no layout is kept for it, so its error is set on the input itself.
     */
    public TextInputEditText topicInput;

    /**
     * Keywords are optional: onClick never checks them, so an empty value leaves empty quotes in
     * the prompt.
     */
    public TextInputEditText keywordsInput;
    public TextInputLayout toneLayout;

    /**
     * The tone dropdown's items and adapter are the fields named topicItems and topicAdapter, and
     * the listener at index 0 reads topicItems under that name.
     */
    public AutoCompleteTextView toneDropdown;
    public TextInputLayout otherToneLayout;
    public TextInputEditText otherToneInput;
    public ArrayList<DropdownItem> topicItems;
    public DropdownAdapter topicAdapter;

    /**
     * Length dropdown set; the listener at index 1 reads lengthItems and writes length.
     */
    public AutoCompleteTextView lengthDropdown;
    public TextInputLayout lengthLayout;
    public TextInputEditText otherLengthInput;
    public TextInputLayout otherLengthLayout;
    public ArrayList<DropdownItem> lengthItems;
    public DropdownAdapter lengthAdapter;

    /**
     * Language dropdown set; the listener at any index other than 0 or 1 reads languageItems and
     * writes language.
     */
    public AutoCompleteTextView languageDropdown;
    public TextInputLayout languageLayout;
    public TextInputEditText otherLanguageInput;
    public TextInputLayout otherLanguageLayout;
    public ArrayList<DropdownItem> languageItems;
    public DropdownAdapter languageAdapter;

    /**
     * Passed unchanged to sendPrompt; onCreateView also compares it with 10 to choose the toolbar
     * title.
     */
    public int sourceId = 0;
    /**
     * Prompt values. tone, length and language start as the first dropdown entries and are
     * replaced by listener picks. Picking Other clears them to empty until onClick reads the
     * matching other-text input.
     */
    public String topic = "";
    public String keywords = "";
    public String tone = "";
    public String length = "";
    public String language = "";

    /**
     * Leaves topic empty, sourceId 0, a new Plan and no session, so requestCount comes from
     * AiQuotaManager and the generic toolbar title is used.
     */
    public AiBlogFragment(){}

    /**
     * Sets the prefilled topic, the source id, the plan and the optional session; topic reaches
     * the input only when onCreateView runs.
     */
    public AiBlogFragment(String topic, int sourceId, Plan subscription, AiRequest aiSession)
    {
        this.topic = topic;
        this.sourceId = sourceId;
        this.subscription = subscription;
        this.aiSession = aiSession;
    }

    @Override
    public final void onClick(View view)
    {
        // Only the write button is handled; a click from any other view does nothing.
        if (view.getId() == R.id.btnWriteForMe)
        {
            // Both texts are read again on each click; keywords is read but never required.
            topic = TextHelper.getText(topicInput);
            keywords = TextHelper.getText(keywordsInput);

            inputValid = true;
            if (topic.length() == 0)
            {
                topicInput.setError("Please provide topic/description details");
                inputValid = false;
            }

            // Each other-text input is read only while it is visible, which the listener arranges
            // when Other is picked; an empty entry leaves its field empty, so the matching check
            // below fails.
            if (otherToneLayout.getVisibility() == View.VISIBLE)
            {
                tone = TextHelper.getText(otherToneInput);
                if (tone.length() == 0)
                {
                    otherToneInput.setError("Please enter other genre here");
                }
            }

            if (otherLengthLayout.getVisibility() == View.VISIBLE)
            {
                length = TextHelper.getText(otherLengthInput);
                if (length.length() == 0)
                {
                    otherLengthInput.setError("Please enter other type here");
                }
            }

            if (otherLanguageLayout.getVisibility() == View.VISIBLE)
            {
                language = TextHelper.getText(otherLanguageInput);
                if (language.length() == 0)
                {
                    otherLanguageInput.setError("Please enter other language here");
                }
            }

            // The tone, length and language checks follow the other-text reads, and every check
            // runs, so each empty field shows its error after one click.
            if (tone.length() == 0)
            {
                toneLayout.setError("Please select at least one");
                inputValid = false;
            }

            if (length.length() == 0)
            {
                lengthLayout.setError("Please select at least one");
                inputValid = false;
            }

            if (language.length() == 0)
            {
                languageLayout.setError("Please select at least one");
                inputValid = false;
            }

            if (inputValid)
            {
                if (subscription.premium)
                {
                    // Embeds all five values, with keywords in double quotes. Example: tone Formal
                    // and length Short give "Write it in a Formal tone." and "Keep the length
                    // Short."; empty keywords give "Include the following keywords: \"\"." The
                    // topic is also passed on its own as the third argument.
                    String temp = "Create a blog post about "+topic+". Write it in a "+tone+" tone. Use active voice. Keep the length "+length+". Use very creative titles for the blog post. Add a title for each section. Ensure there are a minimum of 9 sections. Each section should have a minimum of two paragraphs. Include the following keywords: \""+keywords+"\". Create a good slug for this post and a meta description with a maximum of 100 words and add it to the end of the blog post. & Keep the language "+language;
                    sendPrompt(temp, sourceId, topic);
                }
                else {
                    // The session does not change this test; it only decided in onCreateView where
                    // requestCount came from.
                    if (null != aiSession) {
                        if (requestCount == 0)
                        {
                            onQuotaExhausted();
                            return;
                        }
                    } else {
                        if (requestCount == 0) {
                            onQuotaExhausted();
                            return;
                        }
                    }

                    String temp = "Create a blog post about "+topic+". Write it in a "+tone+" tone. Use active voice. Keep the length "+length+". Use very creative titles for the blog post. Add a title for each section. Ensure there are a minimum of 9 sections. Each section should have a minimum of two paragraphs. Include the following keywords: \""+keywords+"\". Create a good slug for this post and a meta description with a maximum of 100 words and add it to the end of the blog post. & Keep the language "+language;
                    sendPrompt(temp, sourceId, topic);
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.frag_ai_blog, container, false);

        // A new AiQuotaManager is built from the host activity on each view creation; its quota is
        // read only when there is no session.
        usageTracker = new AiQuotaManager(getActivity());

        // The toolbar and the write button live in the activity layout, so the fragment must be
        // attached before this runs.
        toolbar = getActivity().findViewById(R.id.toolbar);

        writeButton = getActivity().findViewById(R.id.btnWriteForMe);

        TextInputLayout topicLayout = rootView.findViewById(R.id.tilTopic);
        topicInput = rootView.findViewById(R.id.eTextTopic);

        TextInputLayout keywordsLayout = rootView.findViewById(R.id.tilKeywords);
        keywordsInput = rootView.findViewById(R.id.eTextKeywords);

        toneLayout = rootView.findViewById(R.id.tilSelectTone);
        toneDropdown = rootView.findViewById(R.id.acSelectTone);
        otherToneLayout = rootView.findViewById(R.id.tilOtherTone);
        otherToneInput = rootView.findViewById(R.id.eTextOtherTone);

        lengthLayout = rootView.findViewById(R.id.tilSelectLength);
        lengthDropdown = rootView.findViewById(R.id.acSelectLength);
        otherLengthLayout = rootView.findViewById(R.id.tilOtherLength);
        otherLengthInput = rootView.findViewById(R.id.eTextOtherLength);

        languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        languageDropdown = rootView.findViewById(R.id.acSelectLanguage);
        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        otherLanguageInput = rootView.findViewById(R.id.eTextOtherLanguage);

        writeButton.setOnClickListener(this);

        // sourceId 10 selects the article title string; every other value, including the default
        // 0, uses the generic create label.
        if (sourceId == 10)
        {
            toolbar.setTitle(getResources().getString(R.string.label_ai_write_article));
        }
        else
        {
            toolbar.setTitle(getResources().getString(R.string.label_home_create_ai));
        }

        writeButton.setVisibility(View.VISIBLE);

        // Hands the constructor's topic and the input to TextHelper.setText so a prefilled topic
        // appears in the form.
        TextHelper.setText(new StringBuilder().append(""), topic, topicInput);

        // The keywords input is made focusable with a visible cursor in code, whatever the layout
        // sets.
        keywordsInput.setFocusable(true);
        keywordsInput.setCursorVisible(true);

        toneDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        lengthDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        languageDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));

        {
            // the request count comes from the existing session if there is one
            if (null == aiSession)
            {
                // Example: with no session and getQuota returning 5, requestCount becomes 5; with
                // a session whose availableCredit is 0, it stays 0 and a non-premium click calls
                // onQuotaExhausted.
                if (requestCount == 0)
                {
                    requestCount = usageTracker.getQuota();
                }
            }
            else
            {
                if (requestCount == 0)
                {
                    requestCount = aiSession.availableCredit;
                }
            }
        }

        {
            // Tone strings are stored in topicItems; the listener at index 0 looks up the clicked
            // pos in this same list.
            String[] item = getResources().getStringArray(R.array.ai_create_section_tone_list);

            topicItems = new ArrayList<>();
            for (int i=0;i<item.length;i++)
            {
                DropdownItem temp = new DropdownItem();
                temp.title = item[i];
                topicItems.add(temp);
            }

            toneDropdown.setOnItemClickListener(new DropdownItemClickListener(AiBlogFragment.this, 0));
            // The first tone is the default, so the tone check passes without a dropdown pick;
            // get(0) needs the array to have at least one entry.
            tone = topicItems.get(0).title;
            TextHelper.setDropdownText(new StringBuilder().append(""), tone, toneDropdown, false);

            if ((topicItems == null) || (topicItems.size() <= 0))
            {

            }
            else
            {
                // A new dropdown view gets a new adapter over the list just built.
                if (toneDropdown.getAdapter() == null)
                {
                    topicAdapter = new DropdownAdapter(getActivity(), topicItems);
                    toneDropdown.setAdapter(topicAdapter);
                }
                else
                {
                    toneDropdown.invalidate();
                    topicAdapter.notifyDataSetChanged();
                }
            }
        }

        {
            // Built the same way from the length array: the listener gets index 1 and the first
            // entry is the default length.
            String[] item = getResources().getStringArray(R.array.ai_create_section_length_list);

            lengthItems = new ArrayList<>();
            for (int i=0;i<item.length;i++)
            {
                DropdownItem temp = new DropdownItem();
                temp.title = item[i];
                lengthItems.add(temp);
            }

            lengthDropdown.setOnItemClickListener(new DropdownItemClickListener(AiBlogFragment.this, 1));
            length = lengthItems.get(0).title;
            TextHelper.setDropdownText(new StringBuilder().append(""), length, lengthDropdown, false);

            if ((lengthItems == null) || (lengthItems.size() <= 0))
            {

            }
            else
            {
                if (lengthDropdown.getAdapter() == null)
                {
                    lengthAdapter = new DropdownAdapter(getActivity(), lengthItems);
                    lengthDropdown.setAdapter(lengthAdapter);
                }
                else
                {
                    lengthDropdown.invalidate();
                    lengthAdapter.notifyDataSetChanged();
                }
            }
        }

        {
            // Built the same way from the language array: the listener gets index 2, which its
            // default branch handles, and the first entry is the default language.
            String[] item = getResources().getStringArray(R.array.ai_create_section_language_list);

            languageItems = new ArrayList<>();
            for (int i=0;i<item.length;i++)
            {
                DropdownItem temp = new DropdownItem();
                temp.title = item[i];
                languageItems.add(temp);
            }

            languageDropdown.setOnItemClickListener(new DropdownItemClickListener(AiBlogFragment.this, 2));
            language = languageItems.get(0).title;
            TextHelper.setDropdownText(new StringBuilder().append(""), language, languageDropdown, false);

            if ((languageItems == null) || (languageItems.size() <= 0))
            {

            }
            else
            {
                if (languageDropdown.getAdapter() == null)
                {
                    languageAdapter = new DropdownAdapter(getActivity(), languageItems);
                    languageDropdown.setAdapter(languageAdapter);
                }
                else
                {
                    languageDropdown.invalidate();
                    languageAdapter.notifyDataSetChanged();
                }
            }
        }

        return rootView;
    }
}
