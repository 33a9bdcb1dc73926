/*
 * Context-available listener that fills a MainActivity's settings repository, plugin config
 * repository and incoming link bus from the application component's providers. The componentReady
 * flag makes the injection run at most once per activity, even if the callback fires again.
 */
package app.download;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.quavotec.MainActivity;
import com.quavotec.data.repository.SettingsRepository;

import dagger.hilt.android.components.ActivityComponent;

public final class MainActivityInjector implements OnContextAvailableListener {
   public final MainActivity activity;

   public MainActivityInjector(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      MainActivity target = this.activity;
      if (!target.componentReady) {
         target.componentReady = true;
         // The application component is reached through the activity component's appComponent
         // field.
         SingletonComponentImpl appComponent = ((ActivityComponentImpl)(ActivityComponent)target.getComponent()).appComponent;
         target.settingsRepository = (SettingsRepository)appComponent.settingsRepositoryProvider.get();
         target.configRepository = (PluginConfigRepo)appComponent.configRepositoryProvider.get();
         target.incomingLinkBus = (IncomingLinkBus)appComponent.incomingLinkBusProvider.get();
      }

   }
}
