/*
 * Robolectric tests for Android-facing parts. They cover providers that wire a context, a
 * scheduler and a random id, and a listener that hands parsed gmsg params to a handler or logs the
 * failure. They also cover a WebViewClient that answers only configured URLs and a runnable that
 * emits a precacheComplete event map. The last two cover a helper that renames views' transition
 * names through a map and an item animator whose fade-ins finish as the main looper advances.
 */
package app.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LibraryAndroidTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * A dynamic proxy stands in for the request: getUrl answers the parsed URL, or null when url
     * is null, and every other method answers an empty Map.
     */
    static WebResourceRequest request(String url) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? (url == null ? null : Uri.parse(url)) : Map.of());
    }

    @Test
    public void providersWireTheirParts() {
        assertSame(context, ((AppContextHolder) new ContextProvider(new ContextProviderImpl(context)).get()).context);
        // The scheduler's executor must be the shared SchedulerModule.scheduler and its backend
        // must be set, even with a null first argument.
        SchedulerImpl scheduler = (SchedulerImpl) new SchedulerFactory(null, new BackendFactory()).get();
        assertSame(SchedulerModule.scheduler, scheduler.executor);
        assertNotNull(scheduler.backend);
        // The id is a decimal string that parses to a non-negative long.
        assertTrue(Long.parseLong((String) new RandomIdFactory().get()) >= 0);
    }

    @Test
    public void gmsgParamsGoToTheHandlerAndFailuresAreLogged() {
        List<Object> got = new ArrayList<>();
        List keys = List.of("k");
        GmsgParamsListener listener = new GmsgParamsListener((params, paramKeys, key) -> got.addAll(List.of(params, paramKeys, key)),
                keys, "key", Uri.parse("content://test/params"));
        Map params = Map.of("k", "v");
        // onSuccess passes the params map, the key list and the key to the handler in that order.
        listener.onSuccess(params);
        assertEquals(List.of(params, keys, "key"), got);
        // onFailure must log under CommonUtils.TAG with the listener's URI in the message.
        listener.onFailure(new Exception());
        assertTrue(ShadowLog.getLogsForTag(CommonUtils.TAG).stream()
                .anyMatch(log -> log.msg.equals("Failed to parse gmsg params for: content://test/params")));
    }

    @Test
    public void webViewClientAnswersConfiguredUrlsOnly() {
        ClientConfig config = new ClientConfig();
        WebResourceResponse response = new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[1]));
        config.responses.put("http://127.0.0.1/a", response);
        InterceptingWebViewClient client = new InterceptingWebViewClient(new ClientContext(), config, true);
        // Only an exact URL match in config.responses returns the stored response; another URL, a
        // null URL or a null request all return null.
        assertSame(response, client.shouldInterceptRequest(null, request("http://127.0.0.1/a")));
        assertNull(client.shouldInterceptRequest(null, request("http://127.0.0.1/b")));
        assertNull(client.shouldInterceptRequest(null, request(null)));
        assertNull(client.shouldInterceptRequest(null, (WebResourceRequest) null));
    }

    @Test
    public void precacheCompleteSendsTheEventMap() {
        List<Map> events = new ArrayList<>();
        // totalBytes is sent as the string "42", not as a number.
        new PrecacheCompleteRunnable(events::add, "src", "cached", 42).run();
        assertEquals(List.of(Map.of("event", "precacheComplete", "src", "src", "cachedSrc", "cached", "totalBytes", "42")), events);
    }

    @Test
    public void viewsAreRenamedByTheTagMap() {
        View renamed = new View(context), unknown = new View(context), unnamed = new View(context);
        renamed.setTransitionName("old");
        unknown.setTransitionName("other");
        // The map goes new name → old name: "old" becomes "new", while "other" matches no value
        // and ends up null, so unmatched names are cleared, not kept.
        new ViewTagApplier(new ViewTagSource(), new ArrayList<>(List.of(renamed, unknown, unnamed)), Map.of("new", "old")).run();
        assertEquals("new", renamed.getTransitionName());
        assertNull(unknown.getTransitionName());
        assertNull(unnamed.getTransitionName());
    }

    @Test
    public void itemAnimatorRunsAndFinishesItsAnimations() {
        ItemAnimatorImpl animator = new ItemAnimatorImpl();
        RecyclerView.ViewHolder run = new RecyclerView.ViewHolder(new View(context)) {};
        RecyclerView.ViewHolder ended = new RecyclerView.ViewHolder(new View(context)) {};
        // animateAppearance returns true and sets alpha to 0 until runPendingAnimations starts the
        // fade-in.
        assertTrue(animator.animateAppearance(run, null, animator.obtainHolderInfo()));
        animator.animateAppearance(ended, null, animator.obtainHolderInfo());
        assertEquals(0f, run.itemView.getAlpha(), 0f);
        boolean[] finished = {false};
        animator.runPendingAnimations();
        // Registers a callback that fires once all running animations have finished.
        animator.isRunning(() -> finished[0] = true);
        // endAnimation jumps this holder straight to alpha 1, while the other holder keeps
        // animating.
        animator.endAnimation(ended);
        assertEquals(1f, ended.itemView.getAlpha(), 0f);
        assertTrue(animator.isRunning());
        // Advances the main looper in 100 ms steps, up to 5 s, until the remaining fade-in ends.
        for (int i = 0; i < 50 && animator.isRunning(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(animator.isRunning());
        assertTrue(finished[0]);
        assertEquals(1f, run.itemView.getAlpha(), 0f);
    }
}
