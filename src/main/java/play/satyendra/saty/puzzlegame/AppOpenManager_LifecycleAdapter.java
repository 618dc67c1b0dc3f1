/*
 * Forwards process lifecycle events to AppOpenManager. An ON_START event reaches its onStart
 * method only when delivered singly, not in the any-event pass.
 */
package play.satyendra.saty.puzzlegame;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/** Generated code from Lifecycle. Do not modify! */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    final AppOpenManager mReceiver;

    AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger validator) {
        boolean hasLogged = validator != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a MethodCallsLogger present, onStart runs only if the logger approves that
            // method name and type code; without one it always runs.
            if (!hasLogged || validator.approveCall("onStart", 1)) {
                this.mReceiver.onStart();
            }
        }
    }
}
