/*
 * Robolectric tests that pin the behavior of small helpers: a JSON reader and host lookup, the
 * main and background executors, and the composite, set-adding, pending-task and cache-size
 * helpers. Each test drives a helper directly and asserts on its return value or on side effects
 * recorded in atomics or collections.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.JsonReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.dns.DnsJsonResolver;
import app.styles.MaterialStyleables;
import app.tasks.Task;
import app.tasks.TaskExecutors;
import s4.CompositeDisposable;
import s4.Disposable;
import s4.Pending;
import s4.ValueIterator;
import x4.CacheManager;

@RunWith(RobolectricTestRunner.class)
public class SmallLibrariesTest {
    @Test
    public void dnsResolverReadsJsonAndLooksUpHosts() throws Exception {
        // Whole JSON numbers come back as Long and fractional ones as Double, nested objects and
        // arrays as maps and lists, and a null member is kept as a key with a null value.
        Object value = DnsJsonResolver.INSTANCE.read(new JsonReader(new StringReader(
                "{\"host\":\"localhost\",\"ttl\":30,\"weight\":0.5,\"ok\":true,\"none\":null,\"ips\":[\"127.0.0.1\",{\"v\":6}]}")));
        Map<?, ?> map = (Map<?, ?>) value;
        assertEquals("localhost", map.get("host"));
        assertEquals(30L, map.get("ttl"));
        assertEquals(0.5, map.get("weight"));
        assertEquals(true, map.get("ok"));
        assertTrue(map.containsKey("none"));
        assertNull(map.get("none"));
        assertEquals(Arrays.asList("127.0.0.1", Collections.singletonMap("v", 6L)), map.get("ips"));

        // localhost must resolve to at least one address, and the first must be a loopback one.
        List<?> addresses = DnsJsonResolver.INSTANCE.lookup("localhost");
        assertFalse(addresses.isEmpty());
        assertTrue(((InetAddress) addresses.get(0)).isLoopbackAddress());
    }

    @Test
    public void taskExecutorsRunTasks() throws Exception {
        AtomicInteger ran = new AtomicInteger();
        TaskExecutors.instance.mainExecutor.execute(() -> ran.set(Looper.myLooper() == Looper.getMainLooper() ? 1 : -1));
        // The main executor only posts, so the main looper is idled before checking that the task
        // ran on it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ran.get());
        // The background task is awaited with a five-second cap, so a stuck executor fails the
        // test instead of hanging.
        TaskExecutors.instance.backgroundExecutor.submit(ran::incrementAndGet).get(5, TimeUnit.SECONDS);
        assertEquals(2, ran.get());
    }

    @Test
    public void materialStyleablesHelpers() {
        Disposable a = () -> { };
        Disposable b = () -> { };
        // combine keeps its parts in argument order.
        assertEquals(Arrays.asList(a, b), ((CompositeDisposable) MaterialStyleables.combine(a, b)).disposables);
        try {
            MaterialStyleables.combine(a, null);
            fail();
        } catch (NullPointerException expected) {
            // no composite for a null part
        }

        Set<String> set = new LinkedHashSet<>();
        // addAll reports true when the set changed; the repeated x is added once.
        assertTrue(MaterialStyleables.addAll(set, new ValueIterator<>("x", "y", "x")));
        assertEquals(Arrays.asList("x", "y"), Arrays.asList(set.toArray()));
        assertFalse(MaterialStyleables.addAll(set, new ValueIterator<>("y")));
        try {
            MaterialStyleables.addAll(set, Collections.<String>emptyIterator());
            fail();
        } catch (ClassCastException expected) {
            // only a ValueIterator is taken
        }

        AtomicInteger runs = new AtomicInteger();
        Task<String> task = new Task<String>() {
            @Override
            public boolean isComplete() {
                return false;
            }
        };
        Pending<String> pending = new Pending<>(t -> runs.incrementAndGet(), task);
        // Accepting the same pending through both instances runs its handler once and marks it
        // done.
        MaterialStyleables.Instance.accept(pending);
        MaterialStyleables.AltInstance.accept(pending);
        assertEquals(1, runs.get());
        assertTrue(pending.done);

        CacheManager.Instance.getCache().put("k", 1);
        // getCacheSize returns the shared cache's current size, boxed.
        assertEquals(Integer.valueOf(CacheManager.Instance.getCache().size()), MaterialStyleables.Instance.getCacheSize());
    }
}
