/*
 * Builds a per-service Hilt component. A Builder holding the shared singleton component takes the
 * Service, and build() returns a holder that pairs the two, through which the service reaches its
 * singletons. service(...) must be called before build().
 */
package app.download;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one service: the service reads its singletons through singletonComponent.
 * Hilt's ServiceComponentManager builds it through the Builder.
 */
public final class ServiceComponentHolder implements ServiceComponent, GeneratedComponent {
    public final SingletonComponentImpl singletonComponent;
    public final Service service;

    public ServiceComponentHolder(SingletonComponentImpl singletonComponent, Service service) {
        this.singletonComponent = singletonComponent;
        this.service = service;
    }

    public static final class Builder implements ServiceComponentBuilder {
        public final SingletonComponentImpl singletonComponent;
        public Service service;

        public Builder(SingletonComponentImpl singletonComponent) {
            this.singletonComponent = singletonComponent;
        }

        @Override
        public final ServiceComponentBuilder service(Service service) {
            // A null service is rejected here, so build() only finds null when service(...) was
            // never called.
            if (service == null) {
                throw new NullPointerException("service");
            }
            this.service = service;
            // Returning the builder lets the caller chain straight into build().
            return this;
        }

        @Override
        public final ServiceComponent build() {
            // The message names the Service type that has to be supplied before building.
            if (service == null) {
                throw new IllegalStateException(Service.class.getCanonicalName() + " must be set");
            }
            return new ServiceComponentHolder(singletonComponent, service);
        }
    }
}
