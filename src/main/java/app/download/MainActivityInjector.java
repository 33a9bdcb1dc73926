package app.download;

import com.quavotec.MainActivity;
import com.quavotec.data.repository.SettingsRepository;

public final class MainActivityInjector implements ContextListener {
   public final MainActivity activity;

   public MainActivityInjector(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextReady(ActivityContext context) {
      MainActivity target = this.activity;
      // This flag makes later callbacks a no-op, so the three fields are fetched from the
      // providers only once.
      if (!target.componentReady) {
         target.componentReady = true;
         AppComponent appComponent = ((ActivityComponentImpl)(ComponentHolder)target.getComponent()).appComponent;
         target.settingsRepository = (SettingsRepository)appComponent.settingsRepositoryProvider.get();
         target.linkHandler = (PluginConfigRepo)appComponent.configRepositoryProvider.get();
         target.incomingLinkBus = (IncomingLinkBus)appComponent.incomingLinkBusProvider.get();
      }

   }
}
