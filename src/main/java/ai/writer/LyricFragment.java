/*
 * Builds a song-lyrics prompt from key points, a genre and a language, and launches AIRespActivity
 * with it. onCreateView binds the views, titles the host toolbar by type, loads the account type
 * once, and fills both dropdowns with their first entries preselected, attaching an
 * OptionClickListener to each. On each pick, that listener writes the chosen genre or language
 * into this fragment's fields and shows an other row when "other" is picked. onClick reads that
 * row before validating. A press then either launches the response screen or calls
 * onQuotaExhausted, based on user.premium and accountType.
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

import analytics.Analytics;
import navigation.IntentHelper;
import util.TextHelper;
import androidx.core.content.ContextCompat;
import base.BaseFragment;
import quota.AiQuotaManager;
import adapter.DropdownAdapter;
import model.AiRequest;
import model.Plan;
import model.DropdownItem;

public class LyricFragment extends BaseFragment implements View.OnClickListener {
    public Toolbar toolbar;
    public AppCompatButton writeButton;

    public TextInputEditText keyPointsEdit;

    public TextInputEditText otherGenreEdit, otherLanguageEdit;

    public TextInputLayout genreLayout, otherGenreLayout;
    public AutoCompleteTextView genreInput;

    public TextInputLayout languageLayout, otherLanguageLayout;
    public AutoCompleteTextView languageInput;

    public View rootView;

    /**
     * Picks the toolbar title in onCreateView and is forwarded as the "type" extra.
     */
    public int type = 0;
    public String subject = "";
    /**
     * OptionClickListener writes genre and language on each pick, setting them to "" when "other"
     * is chosen, which is why they are public.
     */
    public String genre = "";
    public String language = "";
    public boolean valid = true;

    /**
     * onClick reads user.premium; the no-argument constructor leaves a blank, non-premium Plan.
     */
    public Plan user = new Plan();
    public AiRequest profile;
    public AiQuotaManager prefs;
    public int accountType = 0;

    /**
     * OptionClickListener reaches these lists and the matching inputs and other layouts through
     * its owner reference.
     */
    public DropdownAdapter genreAdapter, languageAdapter;
    public ArrayList genreItems, languageItems;

    public LyricFragment() {
    }

    public LyricFragment(String subject, int type, Plan user, AiRequest profile) {
        this.subject = subject;
        this.type = type;
        this.user = user;
        this.profile = profile;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_ai_lyric, container, false);
        prefs = new AiQuotaManager(getActivity());

        toolbar = getActivity().findViewById(R.id.toolbar);
        writeButton = getActivity().findViewById(R.id.btnWriteForMe);
        TextInputLayout keyPointsLayout = rootView.findViewById(R.id.tilKeyPoints);
        keyPointsEdit = rootView.findViewById(R.id.eTextKeyPoints);

        genreLayout = rootView.findViewById(R.id.tilSelectGenre);
        genreInput = rootView.findViewById(R.id.acSelectGenre);
        otherGenreLayout = rootView.findViewById(R.id.tilOtherGenre);
        otherGenreEdit = rootView.findViewById(R.id.eTextOtherGenre);

        languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        languageInput = rootView.findViewById(R.id.acSelectLanguage);
        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        otherLanguageEdit = rootView.findViewById(R.id.eTextOtherLanguage);

        writeButton.setOnClickListener(this);
        // Types 0, 5 and 6 each pick a title; any other value leaves the host toolbar's current
        // title as it was.
        if (type == 0) {
            toolbar.setTitle(""+getResources().getString(R.string.label_home_create_ai));
        } else if (type == 5) {
            toolbar.setTitle(""+getResources().getString(R.string.label_create_outline));
        } else if (type == 6) {
            toolbar.setTitle(""+getResources().getString(R.string.label_plot_twist_gen));
        }
        writeButton.setVisibility(View.VISIBLE);

        // The constructor's subject goes into the key-points field, which onClick reads back as
        // subject.
        TextHelper.setText(new StringBuilder(""), subject, keyPointsEdit);
        genreInput.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        languageInput.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));

        // The account type is loaded once: from the quota manager without a profile, or from the
        // profile's credit with one.
        if (profile == null) {
            if (accountType == 0) {
                accountType = prefs.getQuota();
            }
        } else {
            if (accountType == 0) {
                accountType = profile.availableCredit;
            }
        }
        String[] genreList = getResources().getStringArray(R.array.ai_create_section_genre_list);
        genreItems = new ArrayList();
        for (int i = 0; i < genreList.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = genreList[i];
            genreItems.add(item);
        }
        // Listener code 0 is the genre dropdown; OptionClickListener treats every other code as
        // language.
        genreInput.setOnItemClickListener(new OptionClickListener(this, 0));
        // The first genre entry is the default, so the genre array must not be empty, or get(0)
        // throws before the size check.
        genre = ((DropdownItem)genreItems.get(0)).title;
        TextHelper.setDropdownText(new StringBuilder(""), genre, genreInput, false);

        if (genreItems != null && genreItems.size() > 0) {
            if (genreInput.getAdapter() == null) {
                genreAdapter = new DropdownAdapter(getActivity(), genreItems);
                genreInput.setAdapter(genreAdapter);
            } else {
                genreInput.invalidate();
                genreAdapter.notifyDataSetChanged();
            }
        }

        String[] languageList = getResources().getStringArray(R.array.ai_create_section_language_list);
        languageItems = new ArrayList();
        for (int i = 0; i < languageList.length; i++) {
            DropdownItem item = new DropdownItem();
            item.title = languageList[i];
            languageItems.add(item);
        }
        languageInput.setOnItemClickListener(new OptionClickListener(this, 1));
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
            subject = TextHelper.getText(keyPointsEdit);
            valid = true;
            // Key points are required here, unlike on the legal document form.
            if (subject.length() == 0) {
                keyPointsEdit.setError("Please provide key points");
                valid = false;
            }
            // A visible other-genre row overrides genre with its text. A blank row gets an error
            // here and then fails the genre check below.
            if (otherGenreLayout.getVisibility() == View.VISIBLE) {
                genre = TextHelper.getText(otherGenreEdit);
                if (genre.length() == 0) {
                    otherGenreEdit.setError("Please enter other genre here");
                }
            }
            if (otherLanguageLayout.getVisibility() == View.VISIBLE) {
                language = TextHelper.getText(otherLanguageEdit);
                if (language.length() == 0) {
                    otherLanguageEdit.setError("Please enter other language here");
                }
            }
            // These checks come after the overrides, so picking other and typing nothing ends with
            // valid set to false.
            if (genre.length() == 0) {
                genreLayout.setError("Please select at least one");
                valid = false;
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
                // Example: key points "summer road trip", genre "Pop" and language "English" give
                // "write a lyrics for summer road trip & genre to be Pop & keep the language
                // English".
                prompt = "write a lyrics for " + subject + " & genre to be " + genre +
                " & keep the language " + language;
                // The prompt itself is the message argument here; nothing is joined to it first.
                Analytics.logEvent(0L, prompt, "", "event_app_create_ai_write_for_me_pressed");
                Intent startAppIntent = new Intent(getActivity(), AIRespActivity.class);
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
                        prompt = "write a lyrics for " + subject + " & genre to be " + genre +
                                " & keep the language " + language;
                        Analytics.logEvent(0L, prompt, "", "event_app_create_ai_write_for_me_pressed");
                        Intent startAppIntent = new Intent(getActivity(), AIRespActivity.class);
                        startAppIntent.putExtra("msg", prompt);
                        startAppIntent.putExtra("type", type);
                        startAppIntent.putExtra("subject", subject);
                        IntentHelper.launch(getActivity(), startAppIntent, false);
                    }
                } else {
                    // Reached only with a non-null profile and an accountType of zero, so
                    // onQuotaExhausted always runs.
                    if (accountType == 0) {
                        onQuotaExhausted();
                    }
                }
            }
        }
    }
}
