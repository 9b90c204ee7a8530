/*
 * Holds a target and two extra objects and, when run, casts them and hands them to one of thirty
 * static helpers chosen by the kind code c. These reach the database interceptor, the WorkManager
 * updater, media event dispatchers, future chaining, remote config lookup and several ad SDK
 * callbacks. Cases 0 to 28 each map to one helper, and any other code, including a negative one,
 * reaches the default branch. Casts happen only in run(), so a kind that doesn't match the stored
 * types fails there with ClassCastException.
 */
package androidx.room;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.utils.futures.SettableFuture;

import com.applovin.exoplayer2.h.m;
import com.applovin.exoplayer2.h.q_2;
import com.applovin.exoplayer2.m.n;
import com.applovin.exoplayer2.v_2;
import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.cleveradssolutions.internal.consent.zb;
import com.cleveradssolutions.internal.consent.zc;
import com.cleveradssolutions.mediation.AppOpenAdAdapter;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.d2;
import com.inmobi.media.d8;
import com.inmobi.media.f2;
import com.inmobi.media.gc;
import com.inmobi.media.h6;
import com.inmobi.media.ja;
import com.inmobi.media.la;
import com.inmobi.media.p5;
import com.inmobi.media.v1_2;
import com.inmobi.media.v7;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.yandex.mobile.ads.nativeads.NativeAd;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class e_2 implements Runnable {
	// Selects which deferred call run() makes.
	public final int c;
	/**
	 * The target is passed first to every helper, though in some cases it is not an instance of
	 * the helper's own class.
	 */
	public final Object d_3;
	/**
	 * Usually passed last, but cases 7 and 9 pass it before e.
	 */
	public final Object f;
	/**
	 * The first constructor always stores its String parameter here.
	 */
	public final Object e;

	@Override
	public final void run() {
		switch (c) {
		case 0:
			// Cases 0 and 1 both pass the database and a String. Case 0 adds an Object[] array,
			// and case 1 adds a List instead.
			QueryInterceptorDatabase.d((QueryInterceptorDatabase) d_3, (String) e, (Object[]) f);
			break;

		case 1:
			QueryInterceptorDatabase.e((QueryInterceptorDatabase) d_3, (String) e, (List) f);
			break;

		case 2:
			// Case 2 puts the future first, followed by the manager and the request.
			WorkerUpdater.c((SettableFuture) d_3, (WorkManagerImpl) e, (WorkRequest) f);
			break;

		case 3:
			com.applovin.exoplayer2.b.g_2.a_2.f((com.applovin.exoplayer2.b.g_2.a_2) d_3, (v_2) e,
			        (com.applovin.exoplayer2.c.h) f);
			break;

		case 4:
			com.applovin.exoplayer2.d.g_2.a_2.a((com.applovin.exoplayer2.d.g_2.a_2) d_3,
			        (com.applovin.exoplayer2.d.g_2) e, (Exception) f);
			break;

		case 5:
			q_2.a_2.c((q_2.a_2) d_3, (q_2) e, (m) f);
			break;

		case 6:
			n.a_2.c((n.a_2) d_3, (v_2) e, (com.applovin.exoplayer2.c.h) f);
			break;

		case 7:
			// The argument order here is target, f, e, so the String in e is passed last.
			com.chartboost.sdk.impl.d.a((AdCallback) d_3, (Ad) f, (String) e);
			break;

		case 8:
			com.cleveradssolutions.adapters.inmobi.c_2.b((com.cleveradssolutions.adapters.inmobi.c_2) d_3,
			        (AdMetaInfo) e, (InMobiAdRequestStatus) f);
			break;

		case 9:
			// Case 9 also swaps the order, passing f before the String in e.
			com.cleveradssolutions.adapters.mintegral.g_2.b((com.cleveradssolutions.adapters.mintegral.g_2) d_3,
			        (BidResponsed) f, (String) e);
			break;

		case 10:
			// Case 10's target is a NativeAd, and the adapter instance that owns the method
			// arrives last, in f.
			com.cleveradssolutions.adapters.yandex.e_2.b((NativeAd) d_3, (Context) e,
			        (com.cleveradssolutions.adapters.yandex.e_2) f);
			break;

		case 11:
			zb.c((zb) d_3, (zc) e, (Activity) f);
			break;

		case 12:
			com.cleveradssolutions.internal.impl.zc.a((com.cleveradssolutions.internal.impl.zc) d_3,
			        (AppOpenAdAdapter) e, (Context) f);
			break;

		case 13:
			AudioRendererEventListener.EventDispatcher.e((AudioRendererEventListener.EventDispatcher) d_3,
			        (Format) e, (DecoderReuseEvaluation) f);
			break;

		case 14:
			DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) d_3,
			        (DrmSessionEventListener) e, (Exception) f);
			break;

		case 15:
			MediaSourceEventListener.EventDispatcher.d((MediaSourceEventListener.EventDispatcher) d_3,
			        (MediaSourceEventListener) e, (MediaLoadData) f);
			break;

		case 16:
			// Case 16 passes the ListenableFuture, the SettableFuture and the AsyncFunction in
			// that order.
			Util.a((ListenableFuture) d_3, (com.google.common.util.concurrent.SettableFuture) e, (AsyncFunction) f);
			break;

		case 17:
			// Case 17 passes f uncast, so any object, null included, reaches the helper unchanged.
			Util.c((com.google.common.util.concurrent.SettableFuture) d_3, (Runnable) e, f);
			break;

		case 18:
			VideoRendererEventListener.EventDispatcher.i((VideoRendererEventListener.EventDispatcher) d_3,
			        (Format) e, (DecoderReuseEvaluation) f);
			break;

		case 19:
			Utils.e((Callable) d_3, (Executor) e, (TaskCompletionSource) f);
			break;

		case 20:
			ConfigGetParameterHandler.a((BiConsumer) d_3, (String) e, (ConfigContainer) f);
			break;

		case 21:
			com.inmobi.ads.controllers.a_2.a((com.inmobi.ads.controllers.a_2) d_3, (Function0) e, (Function1) f);
			break;

		case 22:
			// Case 22 casts the target to the controllers a_2 type, while the e_2 instance that
			// owns x is passed second.
			com.inmobi.ads.controllers.e_2.x((com.inmobi.ads.controllers.a_2) d_3,
			        (com.inmobi.ads.controllers.e_2) e, (InMobiAdRequestStatus) f);
			break;

		case 23:
			((f2.b) null).a((d2) d_3, (f2.b) e, (Handler) f);
			break;

		case 24:
			gc.b((InMobiUnifiedIdInterface) d_3, (JSONObject) e, (Error) f);
			break;

		case 25:
			ja.a((ja) d_3, (h6) e, (JSONObject) f);
			break;

		case 26:
			p5.a((p5) d_3, (la) e, (Context) f);
			break;

		case 27:
			v1_2.a((View) d_3, (Canvas) e, (CountDownLatch) f);
			break;

		case 28:
			v7.a((v7) d_3, (d8) e, (ViewGroup) f);
			break;

		default:
			// Any kind outside 0 to 28 ends here, so an unplanned code still runs this helper
			// rather than doing nothing.
			com.monetization.ads.exo.drm.f_2.a_2.f((com.monetization.ads.exo.drm.f_2.a_2) d_3,
			        (com.monetization.ads.exo.drm.f_2) e, (Exception) f);
			break;
		}
	}

	/**
	 * The kind comes first in this constructor, and the middle value is typed as a String before
	 * being stored in e.
	 */
	public e_2(int kind, String name, Object target, Object argument) {
		this.c = kind;
		this.d_3 = target;
		this.f = argument;
		this.e = name;
	}

	/**
	 * This constructor stores first and second in e and f without narrowing their types.
	 */
	public e_2(Object target, int kind, Object first, Object second) {
		this.c = kind;
		this.d_3 = target;
		this.e = first;
		this.f = second;
	}
}
