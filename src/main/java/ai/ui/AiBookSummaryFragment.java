/*
 * Collects a book title and a language for an AI book summary, checks both, and sends a prompt
 * that asks for a long detailed summary. onCreateView must run before any click: it finds the
 * views, prefills the title, loads requestCount once from the session or from AiQuotaManager, and
 * fills the language dropdown from a string array with its first entry as the default. The
 * dropdown gets a DropdownSelectListener built with this fragment and index 1. onClick reads the
 * title and the language, flags each empty one, and either calls sendPrompt or, for a non-premium
 * plan with a zero count, onQuotaExhausted.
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
import writing.DropdownSelectListener;

public class AiBookSummaryFragment extends BaseFragment implements View.OnClickListener

{
    /**
     * Requests left for a non-premium plan; zero makes onClick call onQuotaExhausted. It is loaded
     * in onCreateView only while it is still zero.
     */
    public int requestCount = 0;
    /**
     * Optional session; when it is present, its availableCredit seeds requestCount instead of the
     * AiQuotaManager quota.
     */
    public AiRequest aiSession;
    public boolean inputValid = true;

    public View rootView;
    public Toolbar toolbar;
    public AiQuotaManager usageTracker;
    /**
     * Starts as a new Plan so that premium can be read after the no-argument constructor; the
     * four-argument constructor must not pass null.
     */
    public Plan subscription = new Plan();

    public AppCompatButton writeButton;

    /**
     * The input and its layout are named topic, but they hold the book title that goes into the
     * prompt.
     */
    public TextInputEditText topicInput;
    public TextInputLayout topicLayout;

    public AutoCompleteTextView languageDropdown;
    public TextInputLayout languageLayout;
    public ArrayList<DropdownItem> languageItems;
    public DropdownAdapter languageAdapter;
    public TextInputEditText otherLanguageInput;
    public TextInputLayout otherLanguageLayout;

    public int sourceId = 0;
    /**
     * bookTitle is read from topicInput on each click; language starts as the first dropdown entry
     * and is replaced by a pick or by the other-language input.
     */
    public String bookTitle = "";
    public String language = "";

    public AiBookSummaryFragment(){}

    /**
     * Sets the prefilled title, the source id, the plan and the optional session; sourceId is
     * passed unchanged to sendPrompt.
     */
    public AiBookSummaryFragment(String bookTitle, int sourceId, Plan subscription, AiRequest aiSession)
    {
        this.bookTitle = bookTitle;
        this.sourceId = sourceId;
        this.subscription = subscription;
        this.aiSession = aiSession;
    }

    @Override
    public final void onClick(View view)
    {
        if (view.getId() == R.id.btnWriteForMe)
        {
            // The title is read again on each click, so edits made after onCreateView are used.
            bookTitle = TextHelper.getText(topicInput);

            inputValid = true;
            if (bookTitle.length() == 0)
            {
                topicInput.setError("Please provide details for which you want to generate summary");
                inputValid = false;
            }

            // The other-language input is read only while it is visible; an empty entry leaves
            // language empty, so the language check below fails and clears inputValid.
            if (otherLanguageLayout.getVisibility() == View.VISIBLE)
            {
                language = TextHelper.getText(otherLanguageInput);
                if (language.length() == 0)
                {
                    otherLanguageInput.setError("Please enter other language here");
                }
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
                    // Example: title Dune and language English give "Generate a long detailed
                    // summary for the book Dune & keep the language English"; the title is also
                    // passed as the third argument.
                    String temp = "Generate a long detailed summary for the book "+bookTitle+" & keep the language "+language;
                    sendPrompt(temp, sourceId, bookTitle);
                }
                else {
                    // The session does not change this test; it only chose in onCreateView where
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

                    String temp = "Generate a long detailed summary for the book "+bookTitle+" & keep the language "+language;
                    sendPrompt(temp, sourceId, bookTitle);
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.frag_ai_book_summary, container, false);

        // A new AiQuotaManager is built from the host activity on each view creation; it is read
        // only when there is no session.
        usageTracker = new AiQuotaManager(getActivity());

        toolbar = getActivity().findViewById(R.id.toolbar);

        writeButton = getActivity().findViewById(R.id.btnWriteForMe);

        topicLayout = rootView.findViewById(R.id.tilTopic);
        topicInput = rootView.findViewById(R.id.eTextTopic);

        languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        languageDropdown = rootView.findViewById(R.id.acSelectLanguage);
        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        otherLanguageInput = rootView.findViewById(R.id.eTextOtherLanguage);

        writeButton.setOnClickListener(this);

        toolbar.setTitle(getResources().getString(R.string.label_home_create_ai));
        writeButton.setVisibility(View.VISIBLE);

        // Hands the constructor's bookTitle and the input to TextHelper.setText so a prefilled
        // title appears in the form.
        TextHelper.setText(new StringBuilder().append(""), bookTitle, topicInput);

        topicLayout.setHint("Generate Summary of");

        languageDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));

        {
            // the request count comes from the existing session if there is one
            if (null == aiSession)
            {
                // Example: with no session and getQuota returning 2, requestCount becomes 2 and a
                // non-premium click sends; a zero count makes that click call onQuotaExhausted.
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
            // Each language string becomes a DropdownItem with only its title set; the get(0)
            // below needs the array to have at least one entry.
            String[] item = getResources().getStringArray(R.array.ai_create_section_language_list);

            languageItems = new ArrayList<>();
            for (int i=0;i<item.length;i++)
            {
                DropdownItem temp = new DropdownItem();
                temp.title = item[i];
                languageItems.add(temp);
            }

            languageDropdown.setOnItemClickListener(new DropdownSelectListener(AiBookSummaryFragment.this, 1));
            // The first entry is the default language, so the language check passes without a
            // dropdown pick.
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
