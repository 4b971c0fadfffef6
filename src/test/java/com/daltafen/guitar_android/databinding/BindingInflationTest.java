/*
 * Finds every binding class in this package's class directory by file name, calls its static
 * inflate with a themed inflater, and checks by reflection that every public View field came out
 * non-null. Failures are collected rather than thrown, so one run reports all of them in a single
 * assertion message.
 */
package com.daltafen.guitar_android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.R;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Every built binding class inflates its layout: each bound id is found and has the declared view class. */
public class BindingInflationTest extends AppTestCase {

    @Test
    public void everyBuiltBindingInflates() throws Exception {
        // The application is wrapped in the app theme so that layouts referring to theme
        // attributes can inflate.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.Theme_Guitar_android));
        // The path is relative to the working directory; if it does not exist, list returns null
        // and the loop throws NullPointerException.
        File dir = new File("target/classes/com/daltafen/guitar_android/databinding");
        List<String> failures = new ArrayList<>();
        int checked = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) continue;
            Class<?> type = Class.forName(getClass().getPackage().getName() + "." + name.replace(".class", ""));
            try {
                Object binding = inflate(type, inflater, new FrameLayout(inflater.getContext()));
                for (Field f : type.getFields()) {
                    // Only public instance fields of a View type are checked; static fields and
                    // fields of any other type are skipped.
                    if (View.class.isAssignableFrom(f.getType()) && !Modifier.isStatic(f.getModifiers())) {
                        Object v = f.get(binding);
                        if (v == null) failures.add(type.getSimpleName() + "." + f.getName() + " is null");
                    }
                }
                checked++;
            } catch (InvocationTargetException e) {
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        // More than 150 bindings must inflate, so a scan that finds few or no classes fails
        // instead of passing with nothing checked.
        assertTrue(checked + " inflated", checked > 150);
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    private static Object inflate(Class<?> type, LayoutInflater inflater, ViewGroup parent) throws Exception {
        try {
            Method m = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            return m.invoke(null, inflater, parent, false);
        } catch (NoSuchMethodException merge) {
            return type.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
        }
    }
}
