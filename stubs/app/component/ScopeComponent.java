// Stands in for the ads SDK.
package app.component;

/**
 * The scope an app graph is built in. The providers the graph reads in build() are set here; the
 * rest are left to the caller.
 */
public class ScopeComponent {
    public ValueProvider optionsProvider = () -> null, nameProvider = () -> null, pendingEventsProvider = () -> null, contextProvider = () -> null,
            callbackHubProvider = () -> null, reportSinkProvider = () -> null;
    public ValueProvider workerEntry, workerHook, workerTask, workerCallback, workerEntries, workerHooks, workerTasks, workerCallbacks;
    public ValueProvider statusValues, statusSets, contributionSets, stageElement, stageProvider, stageValues, stageSets, viewElement, viewValues, viewSets,
            viewFactory, taskElement, taskProvider, taskValues, taskSets, extraSets, detachedSets, listenerSets, adjustmentSets, cleanupSets, routeSets,
            monitorSets, notifierSets;
    public ValueProvider scopeFactory, generalProvider, displayProvider, eventSinkProvider, listenerBinding, layoutFactory, scopeSource, hubProvider;
    public BaseModule baseModule = new BaseModule();
}
