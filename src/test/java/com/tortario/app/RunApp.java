/*
 * Runs the app end to end under Robolectric from the command line. main starts a local server with
 * the ad config file, points HttpClient at it through a system property and runs Engine as a JUnit
 * test. Engine launches AppActivity, then reads input lines; for each it calls a static method by
 * reflection and lets the main looper settle. It then starts any Activities the app requested and
 * prints changes to the ad containers. The static game controller and the last printed screen are
 * shared by these steps.
 */
package com.tortario.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvaza.js.JsSdkFacade;
import com.zalvaza.sdk.http.HttpClient;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StandInServer;

/**
 * The run example: starts the stand-in server, launches the app under Robolectric and does the
 * script engine's part. Reads bridge calls from standard input, one a line
 * ({@code SdkManager.CreateBanner 1001}, {@code ZSJavaScriptBridge.login}; 'quoted words' for an
 * argument with spaces), calls that static method as the engine's reflection would, prints what it
 * returns and each script the SDK hands the engine, and starts the Activities the app asks for.
 */
public class RunApp {
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(0, new File("stubs/server/ad_config.json"));
        // The property is set before the JUnit run, so it is already in place when Engine starts
        // the app.
        System.setProperty(HttpClient.SERVER_PROPERTY, server.getUrl());
        Result result = new JUnitCore().run(Engine.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        // The exit code is 0 when the test passed and 1 otherwise; System.exit also ends any
        // threads that the server or the SDK left running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(application = GameApplication.class)
    public static class Engine {
        /**
         * Group 1 is the text inside single quotes and group 2 any other run of non-spaces, so
         * SdkManager.Show 'two words' 5 gives SdkManager.Show, two words and 5.
         */
        private static final Pattern TOKEN = Pattern.compile("'([^']*)'|(\\S+)");
        private static ActivityController<AppActivity> game;
        private static String screen = "[]";

        /** {@code RunApp.pauseGame}: the player leaves the game, its Activity pauses. */
        public static void pauseGame() {
            // game is null until run has built the AppActivity, so this works only as a line read
            // by run.
            game.pause();
        }

        @Test
        public void run() throws Exception {
            System.out.println("[app] " + RuntimeEnvironment.getApplication().getClass().getName() + " created");
            JsSdkFacade.registerCallback(js -> System.out.println("[script] " + js));
            // setup() takes the activity through create, start and resume, so onCreate starts the
            // SDK and asks for the splash ad before the first settle.
            game = Robolectric.buildActivity(AppActivity.class).setup();
            System.out.println("[activity] " + AppActivity.class.getName() + " resumed");
            settle();
            // Splash progress lines that the app logged under this tag are copied to the output
            // after the first settle.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("zalvaza_app_print")) {
                if (item.msg.startsWith("开屏")) {
                    System.out.println("[splash] " + item.msg);
                }
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                try {
                    System.out.println("= " + call(line));
                } catch (InvocationTargetException e) {
                    // Prints the cause, which is the exception the called method itself threw,
                    // instead of the reflection wrapper.
                    System.out.println("! " + e.getCause());
                } catch (Exception e) {
                    // Parse errors, unknown methods and a target with no dot are reported here, so
                    // one bad line does not stop the loop.
                    System.out.println("! " + e);
                }
                settle();
                startRequestedActivities();
                printScreen();
            }
        }

        /** Prints what the ad containers over the game show, when that has changed. */
        private static void printScreen() {
            List<String> shown = new ArrayList<>();
            ViewGroup content = AppActivity.appActivity.findViewById(android.R.id.content);
            for (int i = 0; i < content.getChildCount(); i++) {
                // Each child of the content view is taken as an ad container; a hidden container
                // adds nothing, because isShown is checked in the loop condition.
                ViewGroup container = (ViewGroup) content.getChildAt(i);
                for (int j = 0; container.isShown() && j < container.getChildCount(); j++) {
                    View view = container.getChildAt(j);
                    shown.add(view instanceof TextView ? ((TextView) view).getText().toString() : view.getClass().getSimpleName());
                }
            }
            // screen starts as "[]", so an empty screen is not printed until something has been
            // shown.
            if (!shown.toString().equals(screen)) {
                screen = shown.toString();
                System.out.println("[screen] ads shown: " + screen);
            }
        }

        private static Object call(String line) throws Exception {
            List<String> tokens = new ArrayList<>();
            Matcher m = TOKEN.matcher(line);
            while (m.find()) {
                tokens.add(m.group(1) != null ? m.group(1) : m.group(2));
            }
            String target = tokens.remove(0);
            // The last dot splits the class from the method; a target with no dot makes substring
            // throw, and run reports that as an error.
            int dot = target.lastIndexOf('.');
            String className = target.substring(0, dot);
            // Three short class names are expanded; any other class name must be fully qualified.
            if (className.equals("ZSJavaScriptBridge")) {
                className = "com.zalvaza.js.ZSJavaScriptBridge";
            } else if (className.equals("SdkManager")) {
                className = "sdk.SdkManager";
            } else if (className.equals("RunApp")) {
                className = Engine.class.getName();
            }
            // The first public static method with the right name and argument count is used; among
            // overloads with the same count, which one is found depends on the order getMethods
            // returns.
            for (Method method : Class.forName(className).getMethods()) {
                if (method.getName().equals(target.substring(dot + 1)) && Modifier.isStatic(method.getModifiers())
                        && method.getParameterCount() == tokens.size()) {
                    Class<?>[] types = method.getParameterTypes();
                    Object[] values = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        values[i] = convert(tokens.get(i), types[i]);
                    }
                    Object result = method.invoke(null, values);
                    // "(void)" tells a void method apart from one that returned null.
                    return method.getReturnType() == void.class ? "(void)" : result;
                }
            }
            throw new NoSuchMethodException(target + " with " + tokens.size() + " argument(s)");
        }

        /**
         * Only int, boolean and double are parsed, and every other parameter gets the raw string.
         * Boolean.parseBoolean gives false for anything but "true" in any case.
         */
        private static Object convert(String value, Class<?> type) {
            if (type == int.class) {
                return Integer.parseInt(value);
            } else if (type == boolean.class) {
                return Boolean.parseBoolean(value);
            } else if (type == double.class) {
                return Double.parseDouble(value);
            }
            return value;
        }

        /** Lets the SDK's background answers arrive and the main looper run what they post. */
        private static void settle() throws InterruptedException {
            // Fifteen rounds of idling, each followed by a 100 ms sleep, give background answers
            // about 1.5 seconds to arrive and have their posted work run.
            for (int i = 0; i < 15; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
        }

        @SuppressWarnings("unchecked")
        private static void startRequestedActivities() throws Exception {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // An implicit intent has no component to build, so it is only printed.
                if (intent.getComponent() == null) {
                    System.out.println("[activity] intent " + intent);
                    continue;
                }
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                // setup() runs the started Activity with its intent through create, start and
                // resume.
                Robolectric.buildActivity(cls, intent).setup();
                StringBuilder extras = new StringBuilder();
                Bundle bundle = intent.getExtras();
                // A null bundle is replaced by an empty set, so an intent without extras prints
                // only the class name.
                for (String key : bundle == null ? new java.util.TreeSet<String>() : bundle.keySet()) {
                    extras.append(' ').append(key).append('=').append(bundle.get(key));
                }
                System.out.println("[activity] " + cls.getName() + " started" + extras);
            }
        }
    }
}
