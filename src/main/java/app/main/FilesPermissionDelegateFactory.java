/*
 * Creates a new StorageAccessViewModel on each call. It resolves analytics and the permission
 * checker from its provider pair every time and combines them with the caller's context, event
 * queue and string.
 */
package app.main;

import android.content.Context;

import app.analytics.Analytics;

import events.EventQueue;

import app.permission.PermissionChecker;

public final class FilesPermissionDelegateFactory {
	public final PairProviderHolder providers;

	public FilesPermissionDelegateFactory(PairProviderHolder pairProviderHolder) {
		this.providers = pairProviderHolder;
	}

	public final StorageAccessViewModel createSession(Context context, EventQueue itemsStateHolder, String str) {
		PairProviderHolder pairProviderHolder = this.providers;
		// The pair must yield Analytics first and PermissionChecker second; swapping them would
		// make these casts fail.
		Analytics analytics = (Analytics) pairProviderHolder.first.get();
		PermissionChecker permissionChecker = (PermissionChecker) pairProviderHolder.second.get();
		return new StorageAccessViewModel(analytics, permissionChecker, context, itemsStateHolder, str);
	}
}
