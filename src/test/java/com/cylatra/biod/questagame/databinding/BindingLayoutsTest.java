/*
 * Checks that every generated view-binding class can inflate its layout. It finds the folder of
 * the compiled binding classes through one known binding, loads each *Binding class by name and
 * calls its static inflate(LayoutInflater, ViewGroup, boolean) by reflection. Failures are
 * gathered, not thrown, so one run reports every broken layout together. The count of bindings
 * that inflate is then pinned.
 */
package com.cylatra.biod.questagame.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Every view-binding class inflates its layout and finds each bound view with its type, so a
 * layout that lacks a bound view or gives it another class fails here. Each layout is inflated in an
 * activity of its own, as map layouts hold fragments that only an activity can host once.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        // Turning the class resource into a File needs the classes as files on disk; a URI from
        // inside a jar would make the File constructor throw.
        File folder = new File(ActivityAddLocationBinding.class.getResource("ActivityAddLocationBinding.class").toURI()).getParentFile();
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (String name : folder.list()) {
            // The suffix test also leaves out nested classes, whose file names end in something
            // like $1.class.
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            // Strips .class and loads the class from this test's package, which is the package the
            // bindings live in.
            Class<?> type = Class.forName(getClass().getPackage().getName() + "." + name.replace(".class", ""));
            Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            try {
                // Passing a FrameLayout parent with attachToParent false gives the root layout
                // params without adding it to the parent.
                ViewBinding binding = (ViewBinding) inflate.invoke(null, activity.getLayoutInflater(), new FrameLayout(activity), false);
                assertTrue(binding.getRoot() != null);
                bound++;
            } catch (InvocationTargetException e) {
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        // The message lists every failing binding with its cause, one per line.
        assertEquals(String.join("\n", failures), 0, failures.size());
        // The number of bindings expected to inflate; adding or removing a layout with a binding
        // changes it.
        assertEquals(242, bound);
    }
}
