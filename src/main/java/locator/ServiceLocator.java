package locator;

import api.ApiClient;
import service.ApiService;

/**
 * Hands out the backend service. The one Retrofit proxy of the shared client implements every
 * service interface, so it serves whichever interface is asked for.
 */
public final class ServiceLocator {

    public static final ServiceLocator instance = new ServiceLocator();

    private ServiceLocator() {
    }

    /** The service for the given interface. */
    public ApiService get(Class<?> service) {
        return create(service);
    }

    public static ApiService create(Class<?> service) {
        return ApiClient.getInstance().service;
    }
}
