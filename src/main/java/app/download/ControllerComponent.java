/*
 * Drives a JobController from component callbacks. Pause cancels the controller and marks it
 * inactive. Resume replaces an inactive controller with a new one and closes its holder through
 * JobRunner. Attach forwards the state to the holder, and detach cancels the controller. The
 * dispatcher and scope fields are read each time a controller is constructed.
 */
package app.download;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class ControllerComponent extends BaseComponent {
    public Function2 dispatcher;
    public CoroutineScope scope;
    public JobController controller;

    public ControllerComponent(boolean attached) {
        super(attached);
    }

    @Override
    public final void onPause() {
        JobController controller = this.controller;
        if (controller != null) {
            controller.cancel();
        }

        JobController controller2 = this.controller;
        if (controller2 != null) {
            controller2.active = false;
        }
    }

    @Override
    public final void onResume() {
        JobController controller = this.controller;
        // onPause leaves the controller non-null but inactive, so a resume that follows a pause
        // always cancels it and builds a fresh one here.
        if (controller != null && !controller.active) {
            controller.cancel();
            this.controller = null;
        }

        if (this.controller == null) {
            this.controller = new JobController(this.dispatcher, false, this.scope, this);
        }

        JobController controller2 = this.controller;
        if (controller2 != null) {
            JobRunner.close((JobHolder) controller2.holder);
        }

        JobController controller3 = this.controller;
        if (controller3 != null) {
            controller3.active = false;
        }
    }

    @Override
    public final void onAttach(ComponentState state) {
        // The state is only forwarded once a controller exists. Before the first resume, or a
        // detach with attached set, nothing is sent.
        super.onAttach(state);
        JobController controller = this.controller;
        if (controller != null) {
            ((JobHolder) controller.holder).send(state);
        }
    }

    @Override
    public final void onDetach(ComponentState state) {
        super.onDetach(state);
        JobController controller = this.controller;
        if (controller != null) {
            controller.cancel();
        }
        // A replacement, created with its second argument true, is only built when attached is
        // true. Otherwise the cancelled controller stays in the field.
        if (this.attached) {
            this.controller = new JobController(this.dispatcher, true, this.scope, this);
        }
    }
}
