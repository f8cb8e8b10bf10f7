package stub.device;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import stub.server.BackendServer;

/**
 * Device stand-in: starts the backend stand-in, then the app's launcher under Robolectric in the
 * app's own Application, with the permissions the app asks for allowed, and reads typed commands
 * from standard input:
 * <pre>
 *   show              print the screen (top activity, the texts of its windows, the last toast)
 *   tap ID            tap the view with this id name (a disabled one is refused)
 *   tapnth ID N       tap the N-th (0 = first) shown view with this id name
 *   type ID TEXT      type TEXT into the view with this id name
 *   pick TEXT         tap the shown list row, dialog button or picker entry with this text
 *   link ID TEXT      tap the link that covers TEXT in the view with this id name
 *   swipe ID up|down  drag a finger over the view with this id name: up loads more, down refreshes
 *   back              press back
 *   wait              let the screen settle
 *   quit
 * </pre>
 * The screen is printed after each command. The backend's log (with the SMS and mail codes) goes to
 * the same output. Argument: the backend's port (default 8080).
 */
@RunWith(RobolectricTestRunner.class)
public class Device {

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = BackendServer.start(port);
        System.setProperty("app.host", "http://localhost:" + server.port() + "/");
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Device.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Phone phone = new Phone();
        phone.allowPermissions();
        phone.launch(launcher());
        System.out.print(phone.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 3);
            String command = words[0];
            try {
                switch (command) {
                    case "":
                        continue;
                    case "quit":
                        return;
                    case "show":
                        break;
                    case "tap":
                        phone.tap(words[1]);
                        break;
                    case "tapnth":
                        phone.tapNth(words[1], Integer.parseInt(words[2]));
                        break;
                    case "type":
                        phone.type(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "pick":
                        phone.pick(line.trim().substring(4).trim());
                        break;
                    case "link":
                        phone.link(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "swipe": {
                        String way = words.length > 2 ? words[2].trim() : "";
                        if (!way.equals("up") && !way.equals("down")) {
                            throw new IllegalArgumentException("swipe ID up|down");
                        }
                        phone.swipe(words[1], way.equals("up"));
                        break;
                    }
                    case "back":
                        phone.back();
                        break;
                    case "wait":
                        phone.settle();
                        break;
                    default:
                        System.out.println("commands: show, tap ID, tapnth ID N, type ID TEXT, pick TEXT, link ID TEXT,"
                                + " swipe ID up|down, back, wait, quit");
                        continue;
                }
                System.out.print(phone.screen());
            } catch (RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
        }
    }

    /** The activity the manifest names as the launcher. */
    private static Class<? extends android.app.Activity> launcher() throws ClassNotFoundException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
        return Class.forName(info.activityInfo.name).asSubclass(android.app.Activity.class);
    }
}
