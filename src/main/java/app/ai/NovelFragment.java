/*
 * Collects key points plus genre, style and language choices and turns them into a story or novel
 * prompt for the base fragment's sendPrompt. onCreateView binds the views, sets the toolbar title
 * for the mode, loads the credit balance, and fills three dropdowns from string-array resources
 * with their first entries preselected. It also attaches a NovelOptionClickListener to each
 * dropdown, which writes picks back into the public fields. onClick rereads the inputs, checks
 * them, stops non-premium users with no credit and builds the prompt. The wording depends on the
 * app name resource and on the mode: 5 asks for an outline and 6 for a plot twist.
 */
package app.ai;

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

import base.BaseFragment;

import quota.AiQuotaManager;

import model.DropdownItem;

import model.AiRequest;
import model.Plan;

import util.TextHelper;

public class NovelFragment extends BaseFragment implements View.OnClickListener {

    public Toolbar toolbar;
    public AppCompatButton writeButton;
    public TextInputEditText keyPointsInput;
    public TextInputLayout genreLayout;
    public AutoCompleteTextView genreDropdown;
    public TextInputLayout otherGenreLayout;
    public TextInputEditText  otherGenreInput;
    public TextInputLayout styleLayout;
    public AutoCompleteTextView styleDropdown;
    public TextInputLayout otherStyleLayout;
    public TextInputEditText  otherStyleInput;
    public TextInputLayout languageLayout;
    public AutoCompleteTextView languageDropdown;
    public TextInputLayout otherLanguageLayout;
    public TextInputEditText  otherLanguageInput;
    public DropdownAdapter genreAdapter;
    public DropdownAdapter styleAdapter;
    public DropdownAdapter languageAdapter;
    public ArrayList<DropdownItem> genreItems;
    public ArrayList<DropdownItem> styleItems;
    public ArrayList<DropdownItem> languageItems;

    public String keyPoints;
    /**
     * Genre, style and language hold the dropdown title. After "other" is picked, onClick fills
     * them with the typed text instead. An empty value fails validation.
     */
    public String genre;
    public String style;
    public String language;
    /**
     * Remaining credits. onCreateView loads this only while it is still zero, so a nonzero value
     * set earlier is kept.
     */
    public int balance;
    /**
     * Modes 0, 5 and 6 each get their own toolbar title. Modes 5 and 6 also change the prompt
     * wording.
     */
    public int mode;

    public AiQuotaManager creditCounter;
    public AiRequest parameters;
    public Plan user = new Plan();
    public boolean valid;
    public View rootView;

    /**
     * The platform needs this constructor to recreate the fragment. It leaves user a blank,
     * non-premium Plan, and parameters null.
     */
    public NovelFragment() {
        this.keyPoints = "";
        this.genre = "";
        this.style = "";
        this.language = "";
        this.balance = 0;
        this.mode = 0;
        this.valid = true;
    }

    /**
     * The user field initializer runs before this body, so the given plan replaces the blank
     * default Plan. onCreateView shows keyPoints in its input.
     */
    public NovelFragment(String keyPoints, int mode, Plan plan,
                  AiRequest request) {
        this.genre = "";
        this.style = "";
        this.language = "";
        this.balance = 0;
        this.valid = true;
        this.keyPoints = keyPoints;
        this.mode = mode;
        this.user = plan;
        this.parameters = request;
    }

    /**
     * Acts only on the write button. Every check runs even after one fails, so all errors show
     * together. Nothing is sent unless valid stays true.
     */
    @Override
    public final void onClick(View view) {
        String genrePrefix;
        if (view.getId() == R.id.btnWriteForMe) {
            // This sets both the field and a local copy; the prompts below read the local one.
            String keyPoints = this.keyPoints = TextHelper.getText(this.keyPointsInput);
            this.valid = true;
            if (keyPoints.length() == 0) {
                this.keyPointsInput.setError("Please provide key points");
                this.valid = false;
            }
            // The assignment runs only while the other-genre layout is visible, because && stops
            // at a false first operand. A blank entry leaves genre empty, and the genre check
            // below then flags it. The same holds for style and language.
            if (((this.otherGenreLayout.getVisibility() == View.VISIBLE) && (this.genre = TextHelper.getText(this.otherGenreInput)).length() == 0)) {
                this.otherGenreInput.setError("Please enter other genre here");
            }
            if (((this.otherStyleLayout.getVisibility() == View.VISIBLE) && (style = TextHelper.getText(this.otherStyleInput)).length() == 0)) {
                this.otherStyleInput.setError("Please enter other type here");
            }
            if ((this.otherLanguageLayout.getVisibility() == View.VISIBLE) && (this.language = TextHelper.getText(this.otherLanguageInput)).length() == 0) {
                this.otherLanguageInput.setError("Please enter other language here");
            }
            // These checks also catch a blank other-text, because the listener emptied the field
            // when "other" was picked.
            if (this.genre.length() == 0) {
                this.genreLayout.setError("Please select at least one");
                this.valid = false;
            }
            if (this.style.length() == 0) {
                this.styleLayout.setError("Please select at least one");
                this.valid = false;
            }
            if (this.language.length() == 0) {
                this.languageLayout.setError("Please select at least one");
                this.valid = false;
            }
            // A non-premium user with zero balance gets onQuotaExhausted and nothing is sent,
            // whether or not a request was passed. Premium users skip the balance check.
            if (this.valid) {
                if (!this.user.premium) {
                    if (this.parameters != null) {
                        if (this.balance == 0) {
                            onQuotaExhausted();
                            return;
                        }
                    } else if (this.balance == 0) {
                        onQuotaExhausted();
                        return;
                    }
                }
                // The prompt wording depends on whether this build is the story or the novel app
                boolean isStoryApp = this.getResources().getString(R.string.app_name).contains("Story");
                // The default prefix asks for long length. Only mode 6 uses it, while mode 5 swaps
                // in a shorter prefix.
                genrePrefix = " & length \"long\" & genre is ";
                String prompt;
                if (isStoryApp) {
                    // Example for mode 0: keyPoints "a lost map", genre "Fantasy", style
                    // "Descriptive" and language "English" give "Write a story on a lost map &
                    // story Genre to be Fantasy & story writing style to be Descriptive & keep the
                    // language English".
                    prompt = "Write a story on " + keyPoints + " & story Genre to be " + this.genre + " & story writing style to be " + this.style + " & keep the language " + this.language;
                    if (this.mode == 5) {
                        genrePrefix = " & genre is ";
                        prompt = "Write a story outline & key points are " + keyPoints + genrePrefix + this.genre + " & style is " + this.style + " & keep the language " + this.language;
                    } else if (this.mode == 6) {
                        // With the same inputs, mode 6 gives "Write a plot twist for a story a
                        // lost map & length "long" & genre is Fantasy & style is Descriptive &
                        // keep the language English".
                        prompt = "Write a plot twist for a story " + keyPoints + genrePrefix + this.genre + " & style is " + this.style + " & keep the language " + this.language;
                    }
                } else {
                    boolean isNovelApp = this.getResources().getString(R.string.app_name).contains("Novel");
                    if (isNovelApp) {
                        prompt = "Write a novel on " + keyPoints + " & novel Genre to be " + this.genre + " & novel writing style to be " + this.style + " & keep the language " + this.language;
                        if (this.mode == 5) {
                            genrePrefix = " & genre is ";
                            prompt = "Write a novel outline & key points are " + keyPoints + genrePrefix + this.genre + " & style is " + this.style + " & keep the language " + this.language;
                        } else if (this.mode == 6) {
                            prompt = "Write a plot twist for a novel " + keyPoints + genrePrefix + this.genre + " & style is " + this.style + " & keep the language " + this.language;
                        }
                    } else {
                        // If the app name contains neither word, the prompt stays empty and is
                        // still passed to sendPrompt.
                        prompt = "";
                    }
                }
                // Passes the mode and the raw key points along with the built prompt.
                sendPrompt(prompt, this.mode, this.keyPoints);
            }
        }
    }
    /**
     * This must run before any click, because onClick reads the views it binds and the values it
     * preselects.
     */
    @Override
    public final View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = mInflater.inflate(R.layout.frag_ai_novel, container, false);
        this.creditCounter = new AiQuotaManager(getActivity());
        // The toolbar and write button come from the host activity, not this layout. The button is
        // therefore shared, and setOnClickListener below replaces any earlier listener on it.
        this.toolbar= getActivity().findViewById(R.id.toolbar);
        this.writeButton= getActivity().findViewById(R.id.btnWriteForMe);
        TextInputLayout keyPointsLayout = this.rootView.findViewById(R.id.tilKeyPoints);
        this.keyPointsInput= this.rootView.findViewById(R.id.eTextKeyPoints);
        this.genreLayout= this.rootView.findViewById(R.id.tilSelectGenre);
        this.genreDropdown= this.rootView.findViewById(R.id.acSelectGenre);
        this.otherGenreLayout= this.rootView.findViewById(R.id.tilOtherGenre);
        this.otherGenreInput= this.rootView.findViewById(R.id.eTextOtherGenre);
        this.styleLayout= this.rootView.findViewById(R.id.tilSelectStyle);
        this.styleDropdown= this.rootView.findViewById(R.id.acSelectStyle);
        this.otherStyleLayout= this.rootView.findViewById(R.id.tilOtherStyle);
        this.otherStyleInput= this.rootView.findViewById(R.id.eTextOtherStyle);
        this.languageLayout= this.rootView.findViewById(R.id.tilSelectLanguage);
        this.languageDropdown= this.rootView.findViewById(R.id.acSelectLanguage);
        this.otherLanguageLayout= this.rootView.findViewById(R.id.tilOtherLanguage);
        this.otherLanguageInput= this.rootView.findViewById(R.id.eTextOtherLanguage);
        this.writeButton.setOnClickListener(this);
        // Any mode other than 0, 5 or 6 leaves the toolbar title as it was.
        if (this.mode == 0) {
            this.toolbar.setTitle(this.getResources().getString(R.string.label_home_create_ai));
        } else if (this.mode == 5) {
            toolbar.setTitle(this.getResources().getString(R.string.label_create_outline));
        } else if (this.mode == 6) {
            toolbar.setTitle(this.getResources().getString(R.string.label_plot_twist_gen));
        }
        this.writeButton.setVisibility(View.VISIBLE);
        // Shows the key points given to the constructor.
        TextHelper.setText(new StringBuilder(""), this.keyPoints, this.keyPointsInput);
        this.genreDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        this.styleDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        this.languageDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)));
        // Credits come from the request when one is given, else from the stored counter
        if (this.parameters == null) {
            if (this.balance == 0) {
                this.balance = this.creditCounter.getQuota();
            }
        } else if (this.balance == 0) {
            this.balance = this.parameters.availableCredit;
        }
        // Each resource string becomes one DropdownItem. The array needs at least one entry,
        // because get(0) below preselects the first.
        String[] genreNames = this.getResources().getStringArray(R.array.ai_create_section_genre_list);
        this.genreItems = new ArrayList<>();

        for (int index = 0; index < genreNames.length; ++index) {
            DropdownItem item = new DropdownItem();
            item.title = genreNames[index];
            this.genreItems.add(item);
        }

        // Category 0 routes picks to the genre branch of the listener.
        this.genreDropdown.setOnItemClickListener(new NovelOptionClickListener(this, 0));
        // The first entry is stored and shown without going through the listener, so onClick has a
        // value even when the user never opens the dropdown.
        this.genre = this.genreItems.get(0).title;
        TextHelper.setDropdownText(new StringBuilder(""), this.genre, this.genreDropdown,  false);
        ArrayList<DropdownItem> genreList = this.genreItems;
        if (genreList != null) {
            if (genreList.size() > 0) {
                // A new dropdown view gets a new adapter over the list just built.
                if (this.genreDropdown.getAdapter() == null) {
                    this.genreAdapter = new DropdownAdapter(this.getActivity(), this.genreItems);
                    this.genreDropdown.setAdapter(this.genreAdapter);
                } else {
                    // When the dropdown already has an adapter, the one held in genreAdapter is
                    // notified instead of building a new one.
                    this.genreDropdown.invalidate();
                    this.genreAdapter.notifyDataSetChanged();
                }
            }
        }

        String[] styleNames = this.getResources().getStringArray(R.array.ai_create_section_style_list);
        this.styleItems = new ArrayList<>();

        for (int index = 0; index < styleNames.length; ++index) {
            DropdownItem item = new DropdownItem();
            item.title = styleNames[index];
            this.styleItems.add(item);
        }

        // The same build for style, routed to listener category 1.
        this.styleDropdown.setOnItemClickListener(new NovelOptionClickListener(this, 1));
        this.style = this.styleItems.get(0).title;
        TextHelper.setDropdownText(new StringBuilder(""), this.style, this.styleDropdown,  false);
        ArrayList<DropdownItem> styleList = this.styleItems;
        if (styleList != null) {
            if (styleList.size() > 0) {
                if (this.styleDropdown.getAdapter() == null) {
                    this.styleAdapter = new DropdownAdapter(this.getActivity(), this.styleItems);
                    this.styleDropdown.setAdapter(this.styleAdapter);
                } else {
                    this.styleDropdown.invalidate();
                    this.styleAdapter.notifyDataSetChanged();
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
        this.languageDropdown.setOnItemClickListener(new NovelOptionClickListener(this, 2));
        this.language = this.languageItems.get(0).title;
        TextHelper.setDropdownText(new StringBuilder(""), this.language, this.languageDropdown,  false);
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
        // The inflated view is also kept in rootView for the fragment's later use.
        return this.rootView;
    }
}
