/*
 * Gives Firebase a ComponentFactory. The integer id, fixed at construction, picks which
 * registrar's static creation method create runs against the given ComponentContainer.
 */
package app.firebase;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class FirebaseRegistrarFactory implements ComponentFactory {
	public final int id;

	public FirebaseRegistrarFactory(int i) {
		this.id = i;
	}

	@Override
	public final Object create(ComponentContainer componentContainer) {
		switch (this.id) {
			case 0:
				return AbtRegistrar.a(componentContainer);
			// Ids 1 through 4 all go to ExecutorsRegistrar, each to a different static method.
			case 1:
				return ExecutorsRegistrar.h(componentContainer);
			case 2:
				return ExecutorsRegistrar.a(componentContainer);
			case 3:
				return ExecutorsRegistrar.f(componentContainer);
			case 4:
				return ExecutorsRegistrar.e(componentContainer);
			case 5:
				return TransportRegistrar.a(componentContainer);
			case 6:
				return FirebaseInstallationsRegistrar.a(componentContainer);
			case 7:
				return FirebaseMessagingRegistrar.a(componentContainer);
			case 8:
				return DefaultUserAgentPublisher.a(componentContainer);
			// Any id other than 0 through 8, negative ids included, ends up here, so an
			// out-of-range id calls FirebaseSessionsRegistrar instead of failing.
			default:
				return FirebaseSessionsRegistrar.a(componentContainer);
		}
	}
}
