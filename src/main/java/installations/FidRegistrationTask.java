/*
 * Runs one pass that registers or refreshes an installation. It reads the persisted state while
 * holding the a_2.m monitor and a cross-process file lock. It then chooses between
 * installations.b, installations.h or stopping, with no lock held. The chosen result is written
 * back under the same two locks. Afterwards, FID listeners hear of a changed ID, and a REGISTERED
 * result is stored in installations.j. The outcome goes to installations.i for error states and to
 * installations.j otherwise.
 */
package installations;

import android.text.TextUtils;

import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.a_2;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.b_2;

import java.io.IOException;
import java.util.Iterator;

import listeners.FidListener;
import app.startup.StartupComponent;

public final class FidRegistrationTask implements Runnable {

    public final a_2 installations;
    public final boolean forceRefresh;

    public FidRegistrationTask(a_2 installations, boolean forceRefresh) {
        this.installations = installations;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void run() {
        b_2 prefs;
        b_2 updatedPrefs;

        synchronized (a_2.m) {
            StartupComponent app = installations.a_5;
            app.checkValid();
            com.bumptech.glide.load.resource.bitmap.b_2 crossProcessLock = com.bumptech.glide.load.resource.bitmap.b_2.a(
                    app.context, "generatefid.lock");
            try {
                prefs = installations.c.c();
            } finally {
                if (crossProcessLock != null) {
                    crossProcessLock.b();
                }
            }
        }
        try {
            if (!prefs.h() &&
                    ((prefs.f() == PersistedInstallation.RegistrationStatus.UNREGISTERED) == false)) {
                // Taken when forceRefresh is set, a() is empty, or b()+g() falls before one hour
                // from now. For example, with b()+g()=1000 and now=500, 1000 < 4100, so the update
                // runs. Otherwise the method returns without writing, notifying or reporting
                // anything.
                if (forceRefresh
                        || TextUtils.isEmpty(prefs.a())
                        || prefs.b() + prefs.g()
                        < this.installations.d.currentTimeSeconds() + InstallationClock.TOKEN_EXPIRY_SECONDS) {
                    updatedPrefs = installations.b(prefs);
                } else {
                    return;
                }
            } else {
                // Reached when prefs.h() is true or the status is UNREGISTERED.
                updatedPrefs = installations.h(prefs);
            }
        } catch (FirebaseInstallationsException e) {
            installations.i(e);
            return;
        }

        synchronized (a_2.m) {
            StartupComponent app = installations.a_5;
            app.checkValid();
            com.bumptech.glide.load.resource.bitmap.b_2 crossProcessLock = com.bumptech.glide.load.resource.bitmap.b_2.a(
                    app.context, "generatefid.lock");
            try {
                installations.c.b(updatedPrefs);
            } finally {
                if (crossProcessLock != null) {
                    crossProcessLock.b();
                }
            }
        }

        // Listeners run under the installations monitor, and only when the list is non-empty and
        // c() differs between the old and new state. TextUtils.equals counts two nulls as equal.
        synchronized (installations) {
            if (installations.k.size() != 0 && !TextUtils.equals(prefs.c(),
                    updatedPrefs.c())) {
                Iterator it = installations.k.iterator();
                while (it.hasNext()) {
                    ((FidListener) it.next()).onFidChanged(updatedPrefs.c());
                }
            }
        }

        // Only a REGISTERED result updates installations.j, under the same monitor used for the
        // listener list.
        if (updatedPrefs.f() == PersistedInstallation.RegistrationStatus.REGISTERED) {
            String fid = ((com.google.firebase.installations.local.a_2) updatedPrefs).b;
            synchronized (installations) {
                installations.j = fid;
            }
        }

        // updatedPrefs.h() is checked first, so when it holds, BAD_CONFIG is reported and neither
        // the IOException nor installations.j is reached.
        if (updatedPrefs.h()) {
            installations.i(new FirebaseInstallationsException(
                    FirebaseInstallationsException.Status.BAD_CONFIG));
            return;
        }
        // States that pass the h() check lead to exactly one of two calls: the IOException report,
        // or installations.j.
        if (updatedPrefs.i()) {
            installations.i(new IOException(
                    "Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
        } else {
            installations.j(updatedPrefs);
        }
    }
}
