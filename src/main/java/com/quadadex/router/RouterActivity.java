/*
 * Routes an incoming link. onCreate fetches a RouteResolver from the service locator and submits
 * the intent's data Uri as a RouteRequest. It then attaches two completion listeners, one backed
 * by ResponseDelivery and one by BranchRouteHandler, both on TaskExecutor.DEFAULT and registered
 * against this activity. openSplash and openMain are the two exits; each starts another activity
 * and finishes this one.
 */
package com.quadadex.router;

import F7.ExecutorHolder;

import N8.ExecutorCallback;
import N8.TaskCompleteListener;
import N8.TaskExecutor;
import N8.TaskImpl;
import N8.TaskListenerRegistry;

import V9.ServiceLocator;

import Zb.ResponseDelivery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quadadex.base.BaseActivity;
import com.quadadex.branches.BranchRouteHandler;
import com.quadadex.main.MainActivity;
import com.quadadex.splash.SplashActivity;

import java.util.concurrent.Executor;

import ua.RouteResolver;

import va.RouteRequest;
import va.RouteResolverImpl;

public class RouterActivity extends BaseActivity {
    public String pendingUri = "";

    /**
     * Starts SplashActivity with the router extra set to true and two launch flags added, then
     * finishes the given activity.
     */
    public static void openSplash(final RouterActivity routerActivity) {
        final Intent intent = new Intent(routerActivity, SplashActivity.class);
        intent.putExtra("router", true);
        intent.addFlags(268435456);
        intent.addFlags(32768);
        routerActivity.startActivity(intent);
        routerActivity.finish();
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Class<RouteResolver> resolverClass = RouteResolver.class;
        RouteResolver resolver;
        // Both blocks lock the same class object; Java monitors are reentrant, so the inner block
        // re-enters the held lock instead of waiting.
        synchronized (resolverClass) {
            final ServiceLocator locator = ServiceLocator.getInstance();
            synchronized (resolverClass) {
                resolver = (RouteResolver) locator.get(resolverClass);
            }
        }
        // The launching intent must carry a data Uri; without one, toString below throws.
        final Uri data = getIntent().getData();
        // The cast assumes the locator returns a RouteResolverImpl, whose provider and client
        // fields are read directly.
        final RouteResolverImpl resolverImpl = (RouteResolverImpl) resolver;
        final RouteRequest request = new RouteRequest(resolverImpl.provider, data.toString());
        final TaskImpl task = resolverImpl.client.submit(1, request);
        final ResponseDelivery routeHandler = new ResponseDelivery(this, 16);
        final ExecutorHolder executor;
        // The assignment inside the argument keeps TaskExecutor.DEFAULT in executor, so the second
        // listener below reuses it.
        final TaskCompleteListener routeListener = new TaskCompleteListener((Executor) (executor = TaskExecutor.DEFAULT),
                (ExecutorCallback) routeHandler);
        task.listeners.add(routeListener);
        TaskListenerRegistry.forActivity(this).register(routeListener);
        // notifyListeners is called after each listener is added, not once after both.
        task.notifyListeners();
        final BranchRouteHandler branchHandler = new BranchRouteHandler(this, 13);
        final TaskCompleteListener branchListener = new TaskCompleteListener(executor, branchHandler);
        task.listeners.add(branchListener);
        TaskListenerRegistry.forActivity(this).register(branchListener);
        task.notifyListeners();
    }

    public final void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
