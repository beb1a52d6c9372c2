/*
 * Starts in one of two modes. In the first it is the home list, which shows every ENTRIES title
 * and relaunches this activity with the tapped index as the entry extra. In the second it hosts
 * the tool at that index. Both modes register the device and then load its plan details. Only once
 * the details listener fires does a host open its entry's screen in R.id.container, with the plan
 * and details passed in. The order of ENTRIES therefore matters: an index stored in an intent
 * opens whatever entry sits at that position.
 */
package com.coursecreator.ai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import account.UserSession;
import ai.ui.AiAdvisorFragment;
import ai.ui.AiBlogFragment;
import ai.ui.AiBookSummaryFragment;
import ai.ui.AiQuestionFragment;
import ai.ui.AiScriptFragment;
import ai.ui.BudgetPlannerFragment;
import ai.ui.CodeFragment;
import ai.ui.CourseFragment;
import ai.ui.CoverLetterFragment;
import ai.ui.DescriptionFragment;
import ai.ui.DreamInterpreterFragment;
import ai.ui.HashtagFragment;
import ai.ui.JokesFragment;
import ai.ui.NewsletterFragment;
import ai.ui.PoemFragment;
import ai.ui.PromptFragment;
import ai.ui.ProposalFragment;
import ai.ui.TranslatorFragment;
import ai.writer.AcademicWriterFragment;
import ai.writer.BioGenFragment;
import ai.writer.LegalDocFragment;
import ai.writer.LyricFragment;
import ai.writer.MealPlannerFragment;
import ai.writer.RecipeFragment;
import app.ai.EmailReplyFragment;
import app.ai.NovelFragment;
import app.ai.ParagraphFragment;
import app.ai.RewriteFragment;
import app.subscription.PlanDetailLoader;
import app.subscription.PlanManager;
import app.subscription.UserRegistrationTask;
import base.BaseFragment;
import model.AiRequest;
import model.Plan;

/**
 * The home list of the tools; started again with an entry, it shows that entry's screen.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * An absent extra reads as -1, which marks a home-list launch.
     */
    public static final String EXTRA_ENTRY = "entry";

    /**
     * Its shape matches the listed fragments' constructors, so each entry stores a constructor
     * reference. openScreen always passes an empty seed.
     */
    public interface Screen {
        BaseFragment create(String seed, int type, Plan plan, AiRequest request);
    }

    public static final class Entry {
        public final String title;
        /**
         * Handed to the fragment as is, so one fragment can serve several entries. For example,
         * Jokes, Jokes Outline and Jokes Plot Twist are all JokesFragment, with types 0, 5 and 6.
         */
        public final int type;
        public final Screen screen;

        Entry(String title, int type, Screen screen) {
            this.title = title;
            this.type = type;
            this.screen = screen;
        }

        /**
         * ArrayAdapter displays toString, so this makes the home list show the titles.
         */
        @Override
        public String toString() {
            return title;
        }
    }

    /**
     * List positions are the entry extras. For example, tapping "Jokes", at index 19, relaunches
     * this activity with entry 19. Inserting or reordering entries shifts every later index.
     */
    public static final Entry[] ENTRIES = {
            new Entry("Academic Writer", 0, AcademicWriterFragment::new),
            new Entry("AI Advisor", 0, AiAdvisorFragment::new),
            new Entry("AI Rewriter", 7, RewriteFragment::new),
            new Entry("Bio Generator", 0, BioGenFragment::new),
            new Entry("Blog Article", 10, AiBlogFragment::new),
            new Entry("Blog Writer", 0, AiBlogFragment::new),
            new Entry("Book Summary", 0, AiBookSummaryFragment::new),
            new Entry("Budget Planner", 0, BudgetPlannerFragment::new),
            new Entry("Code Writer", 0, CodeFragment::new),
            new Entry("Content Rewriter", 0, RewriteFragment::new),
            new Entry("Course Article", 10, CourseFragment::new),
            new Entry("Course Creator", 0, CourseFragment::new),
            new Entry("Course eBook Outline", 5, CourseFragment::new),
            new Entry("Cover Letter", 0, CoverLetterFragment::new),
            new Entry("Description Writer", 0, DescriptionFragment::new),
            new Entry("Dream Interpreter", 0, DreamInterpreterFragment::new),
            new Entry("Email Reply", 11, EmailReplyFragment::new),
            new Entry("Email Writer", 0, EmailReplyFragment::new),
            new Entry("Hashtag Generator", 0, HashtagFragment::new),
            new Entry("Jokes", 0, JokesFragment::new),
            new Entry("Jokes Outline", 5, JokesFragment::new),
            new Entry("Jokes Plot Twist", 6, JokesFragment::new),
            new Entry("Legal Document", 0, LegalDocFragment::new),
            new Entry("Lyrics", 0, LyricFragment::new),
            new Entry("Lyrics Outline", 5, LyricFragment::new),
            new Entry("Lyrics Plot Twist", 6, LyricFragment::new),
            new Entry("Meal Planner", 0, MealPlannerFragment::new),
            new Entry("Newsletter", 0, NewsletterFragment::new),
            new Entry("Paragraph Writer", 0, ParagraphFragment::new),
            new Entry("Poem Writer", 0, PoemFragment::new),
            new Entry("Prompt Generator", 0, PromptFragment::new),
            new Entry("Proposal Writer", 0, ProposalFragment::new),
            new Entry("Question Generator", 0, AiQuestionFragment::new),
            new Entry("Recipe Generator", 0, RecipeFragment::new),
            new Entry("Script Writer", 0, AiScriptFragment::new),
            new Entry("Story Outline", 5, NovelFragment::new),
            new Entry("Story Plot Twist", 6, NovelFragment::new),
            new Entry("Story Writer", 0, NovelFragment::new),
            new Entry("Translator", 0, TranslatorFragment::new),
    };

    /**
     * The user's plan and its details, handed to each screen.
     */
    public Plan plan = new Plan();
    /**
     * Stays null until the details listener runs, and openScreen is called only after that.
     */
    public AiRequest planDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        int entry = getIntent().getIntExtra(EXTRA_ENTRY, -1);
        // Only a home launch fills and shows the list; a tool launch leaves the list as the layout
        // defines it.
        if (entry < 0) {
            ListView homeList = findViewById(R.id.homeList);
            homeList.setVisibility(View.VISIBLE);
            homeList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ENTRIES));
            // A new MainActivity is started instead of swapping fragments here, so the home list
            // stays beneath the tool screen on the back stack.
            homeList.setOnItemClickListener((parent, view, position, id) ->
                    startActivity(new Intent(this, MainActivity.class).putExtra(EXTRA_ENTRY, position)));
        }
        // Runs in both modes, so a home launch also registers the device and loads details even
        // though it opens no screen.
        loadPlan(entry);
    }

    /**
     * Registers this device, then loads its latest plan; the entry's screen, if any, opens once
     * the plan is there.
     */
    private void loadPlan(int entry) {
        UserSession session = new UserSession(this);
        // Must be set before the registration task starts, because the sync that follows
        // registration runs this callback on the main thread.
        session.onSynced = () -> {
            // The row read back replaces the default empty Plan. If the sync matched no row, this
            // is whatever userDetails held before.
            plan = session.userDetails;
            new PlanDetailLoader(new PlanManager(this, details -> {
                planDetails = details;
                // A home launch passes -1, so it stores the details but opens nothing.
                if (entry >= 0) {
                    openScreen(ENTRIES[entry]);
                }
            }), session.recordId, 0).execute();
        };
        new UserRegistrationTask(session, true, false).execute();
    }

    public void openScreen(Entry entry) {
        // commitNow replaces the container synchronously, so the fragment is attached when this
        // returns. It throws IllegalStateException if called after the activity's state has been
        // saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, entry.screen.create("", entry.type, plan, planDetails))
                .commitNow();
    }
}
