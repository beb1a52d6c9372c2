package examples;

import com.coursecreator.ai.AppDriver;
import com.coursecreator.ai.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import account.UserSession;
import app.subscription.PlanDatabaseTest;
import app.subscription.PlanDetailLoader;
import app.subscription.PlanManager;
import app.subscription.PlanRenewalUpdater;
import app.subscription.UserRegistrationTask;
import model.AiRequest;

/**
 * What nothing in the app starts: the plan of the current product (PlanDetailLoader, key 1) and a
 * renewal (PlanRenewalUpdater), on the database the app's start made.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanDatabaseExample {

    @Test
    public void run() throws Exception {
        MainActivity home = AppDriver.home();
        UserSession session = new UserSession(home);
        new UserRegistrationTask(session, true, false).execute();
        // Each execute is followed by idle before anything it produced is read.
        AppDriver.idle();
        System.out.println("device " + session.userDetails.deviceId + " has user_details row " + session.recordId);

        // No purchase flow writes plan_details, so the row a purchase would leave is added here.
        long planId = PlanDatabaseTest.addPlan(home, session.recordId, "monthly");
        PlanManager manager = new PlanManager(home, plan -> System.out.println("plan of product " + plan.productId
                + ": id " + plan.id + ", type " + plan.currentPlanType + ", renewed " + plan.isPlanRenewed));
        // The current product is set to monthly, the product of the row added above.
        manager.planDetails = new AiRequest();
        manager.planDetails.productId = "monthly";
        new PlanDetailLoader(manager, session.recordId, 1).execute();
        AppDriver.idle();

        new PlanRenewalUpdater(manager, true, 2, planId).execute();
        AppDriver.idle();
        System.out.println("renewal of plan " + planId + " changed " + manager.updatedCount + " row(s)");
        // The plan is reloaded between the two renewals so the first renewal's effect is printed.
        new PlanDetailLoader(manager, session.recordId, 1).execute();
        AppDriver.idle();
        // 999 is taken as an id with no plan_details row.
        new PlanRenewalUpdater(manager, true, 2, 999).execute();
        AppDriver.idle();
        System.out.println("renewal of missing plan 999 changed " + manager.updatedCount + " row(s)");
    }
}
