/*
 * Collects key points, a topic and a language for an AI advice request, checks them, and sends one
 * combined prompt when the plan or quota allows it. onCreateView must run before any click: it
 * finds the views, fills the key points from the constructor, loads requestCount once from the
 * session or from AiQuotaManager, and fills both dropdowns from string arrays with each array's
 * first entry as the default. Each dropdown gets a DropdownItemListener built with this fragment,
 * using index 0 for topic and 1 for language. onClick reads the fields, flags each empty one, and
 * for valid input either passes the prompt to sendPrompt or calls onQuotaExhausted.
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

public class AiAdvisorFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Requests left for a non-premium plan; when it is zero, onClick calls onQuotaExhausted
     * instead of sending. onCreateView loads it only while it is still zero, so a count already
     * set on this instance is kept when the view is built again.
     */
    public int requestCount = 0;
    /**
     * Optional session from the constructor; when it is set, its availableCredit replaces the
     * AiQuotaManager quota as the starting requestCount.
     */
    public AiRequest aiSession;
    /**
     * Reset to true at the start of each click and cleared by any failed check; only a true value
     * reaches the prompt code.
     */
    public boolean inputValid = true;

    public View rootView;
    public Toolbar toolbar;
    public AiQuotaManager usageTracker;
    /**
     * Starts as a new Plan so onClick can read premium after the no-argument constructor; the
     * four-argument constructor replaces it and must not pass null, because onClick reads
     * subscription.premium.
     */
    public Plan subscription = new Plan();

    /**
     * Looked up in the activity rather than in rootView; onCreateView makes it visible and routes
     * its clicks to this fragment.
     */
    public AppCompatButton writeButton;

    public TextInputEditText keyPointsInput;
    public TextInputLayout keyPointsLayout;

    public AutoCompleteTextView topicDropdown;
    public TextInputLayout topicLayout;
    public ArrayList<DropdownItem> topicItems;
    public DropdownAdapter topicAdapter;
    public TextInputEditText otherTopicInput;
    public TextInputLayout otherTopicLayout;

    public AutoCompleteTextView languageDropdown;
    public TextInputLayout languageLayout;
    public ArrayList<DropdownItem> languageItems;
    public DropdownAdapter languageAdapter;
    public TextInputEditText otherLanguageInput;
    public TextInputLayout otherLanguageLayout;

    /**
     * Values gathered for the prompt. topic and language start as the first dropdown entries and
     * are replaced by dropdown choices, or by the other-text inputs while those are visible.
     */
    public int sourceId = 0;
    public String keyPoints = "";
    public String topic = "";
    public String language = "";

    /**
     * Leaves keyPoints empty, sourceId 0, a new Plan and no session, so requestCount later comes
     * from AiQuotaManager.
     */
    public AiAdvisorFragment(){}

    /**
     * Prefills the form and sets the plan and the optional session; keyPoints reaches the input
     * only when onCreateView runs, and sourceId is passed unchanged to sendPrompt.
     */
    public AiAdvisorFragment(String keyPoints, int sourceId, Plan subscription, AiRequest aiSession)
    {
        this.keyPoints = keyPoints;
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
            // Key points are read again on each click, so edits made after onCreateView are used.
            keyPoints = TextHelper.getText(keyPointsInput);

            inputValid = true;
            if (keyPoints.length() == 0)
            {
                keyPointsInput.setError("Please provide key points");
                inputValid = false;
            }

            // The other-topic input is read only while it is visible; an empty entry leaves topic
            // empty, so the topic check below fails and clears inputValid.
            if (otherTopicLayout.getVisibility() == View.VISIBLE)
            {
                topic = TextHelper.getText(otherTopicInput);
                if (topic.length() == 0)
                {
                    otherTopicInput.setError("Please enter other genre here");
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

            // These checks run after the other-text reads, so a visible but empty other field is
            // caught here; every check runs before any return, so all empty fields show their
            // errors from one click.
            if (topic.length() == 0)
            {
                topicLayout.setError("Please select at least one");
                inputValid = false;
            }

            if (language.length() == 0)
            {
                languageLayout.setError("Please select at least one");
                inputValid = false;
            }

            // Premium plans go straight to generate. Other plans depend on requestCount, taken
            // from aiSession when there is one: a zero count shows the limit dialog and any other
            // count generates.
            if (inputValid)
            {
                if (subscription.premium)
                {
                    // Example: topic Health, key points sleep and language English give "Advise me
                    // on Health & key points are sleep & keep the language English"; keyPoints is
                    // also passed on its own as the third argument.
                    String temp = "Advise me on " + topic + " & key points are " + keyPoints + " & keep the language " + language;
                    sendPrompt(temp, sourceId, keyPoints);
                }
                else {
                    // Both branches test requestCount the same way; the session mattered only in
                    // onCreateView, where it chose the source of the count.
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

                    String temp = "Advise me on " + topic + " & key points are " + keyPoints + " & keep the language " + language;
                    sendPrompt(temp, sourceId, keyPoints);
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.frag_ai_advisor, container, false);
        // A new AiQuotaManager is built from the host activity on each view creation; its quota is
        // read only when there is no session.
        usageTracker = new AiQuotaManager(getActivity());

        // The toolbar and the write button come from the activity layout, so getActivity must
        // return an attached activity here.
        toolbar = getActivity().findViewById(R.id.toolbar);

        writeButton = getActivity().findViewById(R.id.btnWriteForMe);

        keyPointsLayout = rootView.findViewById(R.id.tilKeyPoints);
        keyPointsInput = rootView.findViewById(R.id.eTextKeyPoints);

        topicLayout = rootView.findViewById(R.id.tilSelectTopic);
        topicDropdown = rootView.findViewById(R.id.acSelectTopic);
        otherTopicLayout = rootView.findViewById(R.id.tilOtherTopic);
        otherTopicInput = rootView.findViewById(R.id.eTextOtherTopic);

        languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        languageDropdown = rootView.findViewById(R.id.acSelectLanguage);
        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        otherLanguageInput = rootView.findViewById(R.id.eTextOtherLanguage);

        writeButton.setOnClickListener(this);

        toolbar.setTitle(getResources().getString(R.string.label_home_create_ai));
        writeButton.setVisibility(View.VISIBLE);

        // Hands the constructor's keyPoints and the input to TextHelper.setText so that a
        // prefilled value appears in the form.
        TextHelper.setText(new StringBuilder().append(""), keyPoints, keyPointsInput);
        keyPointsLayout.setHint("Enter Advice Description");

        topicDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        languageDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));

        {
            // the request count comes from the existing session if there is one
            if (null == aiSession)
            {
                // Example: with no session and getQuota returning 3, requestCount becomes 3 and a
                // non-premium click sends; with a session whose availableCredit is 0, it stays 0
                // and the next non-premium click calls onQuotaExhausted.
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
            // Each string in the array becomes a DropdownItem with only its title set; the get(0)
            // below needs the array to have at least one entry.
            String[] item = getResources().getStringArray(R.array.ai_create_section_topic_list);

            topicItems = new ArrayList<>();
            for (int i=0;i<item.length;i++)
            {
                DropdownItem temp = new DropdownItem();
                temp.title = item[i];
                topicItems.add(temp);
            }

            topicDropdown.setOnItemClickListener(new DropdownItemListener(AiAdvisorFragment.this, 0));
            // The first entry is the default topic, so a user who never opens the dropdown still
            // passes the topic check.
            topic = topicItems.get(0).title;
            TextHelper.setDropdownText(new StringBuilder().append(""), topic, topicDropdown, false);

            if ((topicItems == null) || (topicItems.size() <= 0))
            {

            }
            else
            {
                // A new dropdown view gets a new adapter over the list just built.
                if (topicDropdown.getAdapter() == null)
                {
                    topicAdapter = new DropdownAdapter(getActivity(), topicItems);
                    topicDropdown.setAdapter(topicAdapter);
                }
                else
                {
                    topicDropdown.invalidate();
                    topicAdapter.notifyDataSetChanged();
                }
            }
        }

        {
            // Built the same way as the topic list: items come from the language array, the
            // listener gets index 1, and the first entry is the default language.
            String[] item = getResources().getStringArray(R.array.ai_create_section_language_list);

            languageItems = new ArrayList<>();
            for (int i=0;i<item.length;i++)
            {
                DropdownItem temp = new DropdownItem();
                temp.title = item[i];
                languageItems.add(temp);
            }

            languageDropdown.setOnItemClickListener(new DropdownItemListener(AiAdvisorFragment.this, 1));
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
