/*
 * Runs the app's start screen and main menu on top of the B4A runtime: it ties the Android
 * activity lifecycle to B4A events and, the first time, readies the local SQLite database.
 * onCreate installs a BALayout and polls with WaitForLayout until it has a size; afterFirstLayout
 * then builds the per-activity BA, runs process and activity globals once and raises
 * activity_create and activity_resume. The static mostCurrent and processBA are shared by every
 * callback and posted runnable, and each one checks mostCurrent so that a paused or replaced
 * instance does nothing. ResumableSub_Activity_Create asks for permissions, upgrades the schema,
 * shows a splash until Timer1 fires and then reveals a role-dependent menu. Its "Conexão" entry
 * runs ResumableSub_Valida_Horario, which asks the server whether syncing is allowed before
 * opening the communication screen.
 */
package prieto.comercial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Serves as the activity and as the B4AActivity callback target: addMenuItem collects menu
 * entries, and the static fields hold state that outlives any single instance.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Points to the live instance from onCreate or onResume until onPause clears it, unless
	 * dontPause is set; posted runnables and static event handlers reach the UI only through it.
	 */
	public static main mostCurrent;
	/**
	 * Stays false from each onCreate until WaitForLayout finds a measured layout, so duplicate
	 * posted polls stop at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * Becomes false after the first activity_create, so later creates in the same process pass
	 * FirstTime = false and skip the database setup.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so every module's process globals are set up once per
     * process, even when the activity is created again.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process in onCreate and then reused by every instance; events, hooks and
	 * the paused flag all go through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout; it stays null until afterFirstLayout, and onResume
	 * relies on that to tell a first start from a return.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so that a new instance's
     * onCreate can finish it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process paused.
     */
    public static boolean dontPause;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		// The process BA is built only when none exists; otherwise this is a recreation and any
		// earlier live instance is finished so that only one stays.
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			// The device density is stored on BALayout once, together with the process BA, because
			// it does not change while the process lives.
			processBA = new BA(this.getApplicationContext(), null, null, "prieto.comercial", "prieto.comercial.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Skipping p == this keeps the new instance from finishing itself when the weak
			// reference still points at it.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The process counts as paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Clears the shared activity BA so process-level code cannot reach the old instance's
        // views while this one waits for its layout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset here so that WaitForLayout, posted 5 ms later, does the layout work again for this
		// new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll starts only when the starter helper returns true; otherwise it is left
        // to the starter service path.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls the UI thread every 5 ms until the root layout has a width, then hands over to
	 * afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// A stale poll left from an earlier cycle finds the flag set and stops without doing
			// the work twice.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// the layout has no size yet, so try again shortly
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size, so the percentage sizes used in
			// activity_create, such as PerXToCurrent(100), refer to a fixed screen area.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the poll was waiting; only the current
        // instance builds its BA and raises events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "prieto.comercial", "prieto.comercial.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter so views made for this instance are numbered from zero again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime gets a SHELL event on the first create and a CREATE event that
        // carries both BAs and the activity wrapper; the wrapper is then set up again for the
        // shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "prieto.comercial.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come before activity globals because activity_create uses process
        // objects such as _timer1 and the starter module's database.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        // activity_create receives isFirst; the flag is cleared only afterwards, so only the first
        // create in a process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If the create handler led to a pause or a newer instance, mostCurrent no longer points
		// here and the resume step below is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On Honeycomb and later the options menu is rebuilt by reflection, so items added during
        // activity_create become visible.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    /**
     * Reports whether any activity in the app currently has a live instance, by ORing the
     * mostCurrent field of each listed activity class; a paused activity counts as gone.
     */
    public static boolean isAnyActivityVisible() {
        boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (digitacaopedido.mostCurrent != null);
vis = vis | (utilscomunicacao2.mostCurrent != null);
vis = vis | (consultaaprovacao.mostCurrent != null);
vis = vis | (consultadadoscadastrais.mostCurrent != null);
vis = vis | (consultadashboard.mostCurrent != null);
vis = vis | (consultamensagem.mostCurrent != null);
vis = vis | (consultameta.mostCurrent != null);
vis = vis | (consultamix.mostCurrent != null);
vis = vis | (consultanotasfiscais.mostCurrent != null);
vis = vis | (consultapedidos.mostCurrent != null);
vis = vis | (consultapedidositem.mostCurrent != null);
vis = vis | (consultaresumo.mostCurrent != null);
vis = vis | (consultaresumopedidos.mostCurrent != null);
vis = vis | (consultarotamapa.mostCurrent != null);
vis = vis | (consultatitulosaberto.mostCurrent != null);
vis = vis | (consultaultimascompras.mostCurrent != null);
vis = vis | (digitacaocadastrocliente.mostCurrent != null);
vis = vis | (digitacaopedidolistagem.mostCurrent != null);
vis = vis | (digitacaopesquisa.mostCurrent != null);
vis = vis | (digitacaopesquisa1.mostCurrent != null);
vis = vis | (digitacaopesquisalistagem.mostCurrent != null);
vis = vis | (digitacaovisitanegativa.mostCurrent != null);
vis = vis | (menuclienteselecionado.mostCurrent != null);
vis = vis | (menuclienteslista.mostCurrent != null);
vis = vis | (menuconsultas.mostCurrent != null);
vis = vis | (notify.mostCurrent != null);
vis = vis | (utilsatualizaversao.mostCurrent != null);
vis = vis | (utilsconfiguracao.mostCurrent != null);
vis = vis | (verdados.mostCurrent != null);
		return vis;}
	@Override
	public void addMenuItem(B4AMenuItem item) { 
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is turned on by reflection only when an
            // activity_actionbarhomeclick handler exists; failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation, and the collected items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false with no items means Android shows no options menu at all.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
			            // setShowAsAction is called by reflection because MenuItem has it only
			            // from Honeycomb on; items marked addToBar appear in the action bar when
			            // there is room.
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lowercased with the runtime's locale, matching how handler names are
			// looked up; for example an item with event "Save" raises "save_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home button is handled here; any other selection goes to the default handling,
    // since regular items already have their own click listeners.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when its handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Turns a click on a built menu item into the "<eventName>_click" event, with the item's title
	 * as the sender, and always reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Cached lookups of whether the key handlers exist: null means not checked yet, and each one
	 * is looked up once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before the activity_keypress handler is asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On Jelly Bean MR2 and later, the back key is always consumed at once and its handler
            // runs from a posted runnable instead of inside this callback.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                    android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys run the handler now; if it does not consume the key, the default
                // handling below runs.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress for one key code, either posted (using kc) or called directly, and
     * decides whether the key counts as handled.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result means consumed. For example, the back key makes
            // _activity_keypress return true, so the activity stays open; a false result for back
            // finishes the activity here.
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
        }
    }
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
            // Same rule as key down: a null or true result from activity_keyup consumes the key;
            // false lets Android handle it.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so later getIntent calls return the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has run, or on an instance that is not current, raises
        // no event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event, since they belong to this
		// activity's window.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // Clearing mostCurrent makes posted runnables and isAnyActivityVisible treat this
            // instance as gone.
            mostCurrent = null;
        }

        // Only an instance that is not finishing is kept in previousOne, so a later onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropped on destroy so a later onCreate does not try to finish an instance that is
		// already gone.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On the first start activityBA is still null and afterFirstLayout raises the resume; on
        // later resumes it is raised from a posted message.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume from the handler queue, but only if the instance that posted it is
     * still current when it runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main mc = mostCurrent;
			// Compares against the weakly held activity, so a resume posted by an older instance
			// does nothing after a newer one has taken over.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    // The check is repeated after logging so the resume event is only raised for the
		    // current instance.
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        // The runtime handles the result before the hook runs; only the request and result codes
        // reach the hook, not the data intent.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Runs the activity's _globals, which creates fresh view wrappers for this instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        // Raises one activity_permissionresult event per permission, with its name and whether it
        // was granted. For example, two permissions with one denied give two events: (first, true)
        // and (second, false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            // Raised through the cross-thread path, which is what resumes a sub waiting with
            // WaitFor("activity_permissionresult").
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Main menu list; it is created by _globals, initialized in activity_create and hidden until
 * Timer1 fires.
 */
public anywheresoftware.b4a.objects.ListViewWrapper _listmenu = null;
/**
 * Splash image that fills _vpanel1 until _timer1_tick removes the panel.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _vsplash = null;
public anywheresoftware.b4a.objects.PanelWrapper _vpanel1 = null;
/**
 * Cursor reused for the journal-mode query and for reading CONFIGURACOES; each use closes it after
 * reading.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorcnx = null;
/**
 * Process-wide timer, created once in _process_globals and started again on each first-time
 * create.
 */
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public prieto.comercial.digitacaopedido _digitacaopedido = null;
public prieto.comercial.utilscomunicacao2 _utilscomunicacao2 = null;
public prieto.comercial.starter _starter = null;
public prieto.comercial.charts _charts = null;
public prieto.comercial.consultaaprovacao _consultaaprovacao = null;
public prieto.comercial.consultadadoscadastrais _consultadadoscadastrais = null;
public prieto.comercial.consultadashboard _consultadashboard = null;
public prieto.comercial.consultamensagem _consultamensagem = null;
public prieto.comercial.consultameta _consultameta = null;
public prieto.comercial.consultamix _consultamix = null;
public prieto.comercial.consultanotasfiscais _consultanotasfiscais = null;
public prieto.comercial.consultapedidos _consultapedidos = null;
public prieto.comercial.consultapedidositem _consultapedidositem = null;
public prieto.comercial.consultaresumo _consultaresumo = null;
public prieto.comercial.consultaresumopedidos _consultaresumopedidos = null;
public prieto.comercial.consultarotamapa _consultarotamapa = null;
public prieto.comercial.consultatitulosaberto _consultatitulosaberto = null;
public prieto.comercial.consultaultimascompras _consultaultimascompras = null;
public prieto.comercial.dateutils _dateutils = null;
public prieto.comercial.dbutils _dbutils = null;
public prieto.comercial.digitacaocadastrocliente _digitacaocadastrocliente = null;
public prieto.comercial.digitacaopedidolistagem _digitacaopedidolistagem = null;
public prieto.comercial.digitacaopesquisa _digitacaopesquisa = null;
public prieto.comercial.digitacaopesquisa1 _digitacaopesquisa1 = null;
public prieto.comercial.digitacaopesquisalistagem _digitacaopesquisalistagem = null;
public prieto.comercial.digitacaovisitanegativa _digitacaovisitanegativa = null;
public prieto.comercial.locationservice _locationservice = null;
public prieto.comercial.menuclienteselecionado _menuclienteselecionado = null;
public prieto.comercial.menuclienteslista _menuclienteslista = null;
public prieto.comercial.menuconsultas _menuconsultas = null;
public prieto.comercial.notificationservice _notificationservice = null;
public prieto.comercial.notify _notify = null;
public prieto.comercial.utils _utils = null;
public prieto.comercial.utilsatualizaversao _utilsatualizaversao = null;
public prieto.comercial.utilscomunicacaoservico _utilscomunicacaoservico = null;
public prieto.comercial.utilsconfiguracao _utilsconfiguracao = null;
public prieto.comercial.verdados _verdados = null;
public prieto.comercial.httputils2service _httputils2service = null;
/**
 * Starts the create sequence as a resumable sub: it runs until its first WaitFor and then
 * continues as permission results arrive.
 */
public static void _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * State machine for activity_create. state chooses the next block, and catchState names the block
 * that handles an exception from the current try region; 0 means any exception is thrown on.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(prieto.comercial.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
prieto.comercial.main parent;
boolean _firsttime;
String _permission = "";
boolean _result = false;
String _vusuario = "";
String _vendereco = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            // Each case sets the next state before its work, so a break goes on to that state and
            // a return after WaitFor pauses until the awaited event calls resume again.
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
// Builds a full-screen white splash panel with the logo centred, requests the first permission and
// pauses; state 132 handles its result.
mostCurrent._utils._disablestrictmode(mostCurrent.activityBA);
mostCurrent._vpanel1.Initialize(mostCurrent.activityBA,"");
mostCurrent._vpanel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._vsplash.Initialize(mostCurrent.activityBA,"");
mostCurrent._vsplash.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._vsplash.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._vsplash.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"prieto_logo.png").getObject());
mostCurrent._vpanel1.AddView(mostCurrent._vsplash.getObject(),0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._vpanel1.getObject(),0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA));
// Sets the shared date format to day/month/year, for example 05/03/2024 for 5 March 2024.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
mostCurrent._starter._rp.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
// resume is called again with result = {permission name, granted}, which states 132 to 134 read.
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 132;
return;

case 1:
this.state = 127;
// The database setup states 3 to 126 run only on the first create in a process; later creates go
// straight to 127 and build the menu.
if (_firsttime) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
mostCurrent._dbutils._verifica_banco(mostCurrent.activityBA);
// Each UPDATE has no WHERE and rewrites every row of CONFIGURACOES; where two statements set the
// same column, the later one is what stays.
mostCurrent._starter._vsql.ExecNonQuery("UPDATE CONFIGURACOES SET END_ACESSO  = 'http://legacy.example/'");
mostCurrent._starter._vsql.ExecNonQuery("UPDATE CONFIGURACOES SET END_AMBIENTE  = 'http://192.168.100.170:8084/app/'");
mostCurrent._starter._vsql.ExecNonQuery("UPDATE CONFIGURACOES SET END_VERSAO  = 'http://legacy.example/'");
mostCurrent._starter._vsql.ExecNonQuery("UPDATE CONFIGURACOES SET END_ACESSO  = 'https://server.example/'");
mostCurrent._starter._vsql.ExecNonQuery("UPDATE CONFIGURACOES SET END_VERSAO  = 'https://server.example/'");
break;

case 4:
this.state = 6;
// Entering a try region: a failure of the journal-mode query jumps to state 8, which logs the
// exception message and goes on.
this.catchState = 8;
break;

case 6:
this.state = 9;
this.catchState = 8;
// Turns off SQLite's write-ahead logging by setting the rollback-journal mode; the result cursor
// is closed right away.
mostCurrent._vcursorcnx = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._starter._vsql.ExecQuery("PRAGMA journal_mode = DELETE"));
mostCurrent._vcursorcnx.Close();
break;

case 8:
this.state = 9;
this.catchState = 0;
// LastException reads the exception that the catch block below stored with setLastException.
anywheresoftware.b4a.keywords.Common.LogImpl("4131108",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 9:
this.state = 10;
this.catchState = 0;
// Puts the starter's phone object in the state that lets the screen turn off while a partial lock
// keeps the CPU running; both are released by the Sair menu entry.
mostCurrent._starter._vphonews.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._starter._vphonews.PartialLock(processBA);
break;

// Schema upgrades: each step ignores its failure, as the column or table may already exist.
case 10:
// Each upgrade step below has three states: one that sets catchState, one that runs the statement,
// and a handler that only resets catchState to 0, so a failure skips the rest of that step and the
// sequence goes on.
this.state = 12;
this.catchState = 14;
break;

case 12:
this.state = 15;
this.catchState = 14;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE credito_cliente ADD situacao TEXT");
// Both columns share one try region, so if adding situacao fails, adding risco is not attempted in
// this run.
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE credito_cliente ADD risco TEXT");
break;

case 14:
this.state = 15;
this.catchState = 0;
break;

case 15:
this.state = 17;
this.catchState = 19;
break;

case 17:
this.state = 20;
this.catchState = 19;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE tabela_preco ADD permiteDesconto INT");
break;

case 19:
this.state = 20;
this.catchState = 0;
break;

case 20:
this.state = 22;
this.catchState = 24;
break;

case 22:
this.state = 25;
this.catchState = 24;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE historicopedido ADD pedidolocal TEXT");
break;

case 24:
this.state = 25;
this.catchState = 0;
break;

case 25:
this.state = 27;
this.catchState = 29;
break;

case 27:
this.state = 30;
this.catchState = 29;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE historicopedido ADD pesoLiq TEXT");
break;

case 29:
this.state = 30;
this.catchState = 0;
break;

case 30:
this.state = 32;
this.catchState = 34;
break;

case 32:
this.state = 35;
this.catchState = 34;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE historicopedidoitem ADD qtFaturada DECIMAL (15, 3)");
break;

case 34:
this.state = 35;
this.catchState = 0;
break;

case 35:
this.state = 37;
this.catchState = 39;
break;

case 37:
this.state = 40;
this.catchState = 39;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE pedido_item ADD idEncarte TEXT");
break;

case 39:
this.state = 40;
this.catchState = 0;
break;

case 40:
this.state = 42;
this.catchState = 44;
break;

case 42:
this.state = 45;
this.catchState = 44;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE pedido_item ADD situacao TEXT");
break;

case 44:
this.state = 45;
this.catchState = 0;
break;

case 45:
this.state = 47;
this.catchState = 49;
break;

case 47:
this.state = 50;
this.catchState = 49;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE pedido ADD envioAutomatico TEXT");
break;

case 49:
this.state = 50;
this.catchState = 0;
break;

case 50:
this.state = 52;
this.catchState = 54;
break;

case 52:
this.state = 55;
this.catchState = 54;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE pedido_aprovacao_item ADD observacao TEXT");
break;

case 54:
this.state = 55;
this.catchState = 0;
break;

case 55:
this.state = 57;
this.catchState = 59;
break;

case 57:
this.state = 60;
this.catchState = 59;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE pedido_aprovacao ADD motivoStatus TEXT");
break;

case 59:
this.state = 60;
this.catchState = 0;
break;

case 60:
this.state = 62;
this.catchState = 64;
break;

case 62:
this.state = 65;
this.catchState = 64;
// The CREATE TABLE statements here have no IF NOT EXISTS; once the table exists they fail and are
// skipped by their catch state.
mostCurrent._starter._vsql.ExecNonQuery("CREATE TABLE nota_fiscal (empresa    NUMERIC (5), cliente    VARCHAR (25), nota       NUMERIC (15)," +
"\temissao    INTEGER (8),\ttipo       VARCHAR (8),\tplaca      VARCHAR (10), quantidade DECIMAL (15, 2), valor      DECIMAL (15, 2), produto    VARCHAR (15));");
break;

case 64:
this.state = 65;
this.catchState = 0;
break;

case 65:
this.state = 67;
this.catchState = 69;
break;

case 67:
this.state = 70;
this.catchState = 69;
mostCurrent._starter._vsql.ExecNonQuery("CREATE TABLE nfs_par (data     BOOLEAN, dt_ini   INTEGER (8), dt_fim   INTEGER (8), clie    " +
" BOOLEAN, cliente  CHAR (20), segm     BOOLEAN, segmento CHAR (20), prod     BOOLEAN, produto  CHAR (20), nf       BOOLEAN, bonif    BOOLEAN, tipo     BOOLEAN);");
break;

case 69:
this.state = 70;
this.catchState = 0;
break;

case 70:
this.state = 72;
this.catchState = 74;
break;

case 72:
this.state = 75;
this.catchState = 74;
mostCurrent._starter._vsql.ExecNonQuery("CREATE TABLE situacao_item (id TEXT, descricao TEXT);");
break;

case 74:
this.state = 75;
this.catchState = 0;
break;

case 75:
this.state = 77;
this.catchState = 79;
break;

case 77:
this.state = 80;
this.catchState = 79;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE cliente ADD observacao TEXT");
break;

case 79:
this.state = 80;
this.catchState = 0;
break;

case 80:
this.state = 82;
this.catchState = 84;
break;

case 82:
this.state = 85;
this.catchState = 84;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE cliente ADD grade TEXT DEFAULT('')");
break;

case 84:
this.state = 85;
this.catchState = 0;
break;

case 85:
this.state = 87;
this.catchState = 89;
break;

case 87:
this.state = 90;
this.catchState = 89;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE historicopedidoitem ADD nrnota TEXT");
break;

case 89:
this.state = 90;
this.catchState = 0;
break;

case 90:
this.state = 92;
this.catchState = 94;
break;

case 92:
this.state = 95;
this.catchState = 94;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE cliente ADD of_obrig TEXT DEFAULT('')");
break;

case 94:
this.state = 95;
this.catchState = 0;
break;

case 95:
this.state = 97;
// If nfs_par is missing or the count fails, state 103 skips the seeding and goes on to the
// parametro rebuild.
this.catchState = 103;
break;

case 97:
this.state = 98;
this.catchState = 103;
anywheresoftware.b4a.keywords.Common.LogImpl("4131218",mostCurrent._starter._vsql.ExecQuerySingleResult("SELECT count(*) FROM nfs_par"),0);
break;

case 98:
this.state = 101;
// ExecQuerySingleResult returns the count as text, so an empty table is recognised by the string
// "0" and gets one default row.
if ((mostCurrent._starter._vsql.ExecQuerySingleResult("SELECT count(*) FROM nfs_par")).equals("0")) { 
this.state = 100;
}
break;

case 100:
this.state = 101;
mostCurrent._starter._vsql.ExecNonQuery("INSERT INTO nfs_par (produto) VALUES(0)");
break;

case 101:
this.state = 104;
break;

case 103:
this.state = 104;
this.catchState = 0;
break;

case 104:
this.state = 105;
this.catchState = 0;
// The transaction is opened outside the try region, so EndTransaction in state 110 runs on both
// the success path and the failure path.
mostCurrent._starter._vsql.BeginTransaction();
break;

case 105:
this.state = 107;
this.catchState = 109;
break;

case 107:
this.state = 110;
this.catchState = 109;
// rebuilds the parametro table so that chave becomes its primary key
mostCurrent._starter._vsql.ExecNonQuery("CREATE TABLE sqlitestudio_temp_table0 As Select * FROM parametro");
mostCurrent._starter._vsql.ExecNonQuery("DROP TABLE parametro");
mostCurrent._starter._vsql.ExecNonQuery("CREATE TABLE parametro (chave TEXT PRIMARY KEY UNIQUE,  valor TEXT DEFAULT (''))");
mostCurrent._starter._vsql.ExecNonQuery("INSERT INTO parametro (chave, valor) Select chave, valor\tFROM sqlitestudio_temp_table0");
mostCurrent._starter._vsql.ExecNonQuery("DROP TABLE sqlitestudio_temp_table0");
// Only reached when all five statements succeed. If any fails, for example because of a duplicate
// chave, state 109 logs it and EndTransaction rolls everything back, so the old table stays.
mostCurrent._starter._vsql.TransactionSuccessful();
break;

case 109:
this.state = 110;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4131235",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 110:
this.state = 111;
this.catchState = 0;
mostCurrent._starter._vsql.EndTransaction();
break;

case 111:
this.state = 113;
this.catchState = 115;
break;

case 113:
this.state = 116;
this.catchState = 115;
mostCurrent._starter._vsql.ExecNonQuery("CREATE TABLE mensagem (id TEXT, data DATE, lida TEXT, usuario TEXT, mensagem TEXT, privada  BOOLEAN, " +
"\tPRIMARY KEY (id));");
break;

case 115:
this.state = 116;
this.catchState = 0;
break;

case 116:
this.state = 118;
this.catchState = 120;
break;

case 118:
this.state = 121;
this.catchState = 120;
mostCurrent._starter._vsql.ExecNonQuery("CREATE TABLE `resumo_pedidos` (`gerente` TEXT DEFAULT '',`supervisor` TEXT DEFAULT '',`vende" +
"dor` TEXT DEFAULT '',`dataPedido` date DEFAULT '',`qt_vendida` decimal(20,0) DEFAULT 0,`vl_vendida` decimal(20,2) DEFAULT 0,`qt_faturada` dec" +
"imal(20,2) DEFAULT 0,`vl_faturada` decimal(20,2) DEFAULT 0,`qt_bonif` decimal(20,0) DEFAULT 0,`vl_bonif` decimal(20,2) DEFAULT 0,`qt_cancel" +
"ada` decimal(20,0) DEFAULT 0,`vl_cancelada` decimal(20,2) DEFAULT 0,`qt_pendente` decimal(20,0) DEFAULT 0,`vl_pendente` decimal(20,2) DEFAU" +
"LT 0);");
break;

case 120:
this.state = 121;
this.catchState = 0;
break;

case 121:
this.state = 123;
this.catchState = 125;
break;

case 123:
this.state = 126;
this.catchState = 125;
mostCurrent._starter._vsql.ExecNonQuery("CREATE TABLE cliente_novo (nome TEXT DEFAULT (''),nomeFantasia TEXT DEFAULT (''), nomeLogradou" +
"ro TEXT DEFAULT (''), estado TEXT DEFAULT (''), cidade TEXT DEFAULT (''), bairro TEXT DEFAULT (''), distrito TEXT DEFAULT (''), ddd TEXT DEF" +
"AULT (''), cep TEXT DEFAULT (''), telefone TEXT DEFAULT (''), cnpj TEXT DEFAULT (''),\t\tinscricaoEstadual TEXT DEFAULT (''), vendedor TEXT D" +
"EFAULT (''), tipoFrete TEXT DEFAULT (''), condicaoPagamento TEXT DEFAULT (''), limiteCredito DECIMAL (15, 2) DEFAULT (0),\t\ttabela TEXT DE" +
"FAULT (''), email TEXT DEFAULT (''), contato TEXT DEFAULT (''), emailXml TEXT DEFAULT (''), tipoCliente TEXT DEFAULT (''), mensagemNf TEXT D" +
"EFAULT (''), data TEXT DEFAULT (''));");
break;

case 125:
this.state = 126;
this.catchState = 0;
break;

case 126:
this.state = 127;
this.catchState = 0;
break;

case 127:
this.state = 128;
// Runs on every create: it reads the user type into the starter, sets up the menu list hidden
// behind the splash and starts a 2000 ms timer whose tick shows it.
mostCurrent._starter._vtipousuario = mostCurrent._utils._gettipousuario(mostCurrent.activityBA);
mostCurrent._activity.setTitleColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(176,190,197));
mostCurrent._listmenu.Initialize(mostCurrent.activityBA,"ListMenu");
// Option 0 builds the menu without reopening the database; only activity_resume passes 1.
_carregamenu(0);
mostCurrent._activity.AddView(mostCurrent._listmenu.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(15),anywheresoftware.b4a.keywords.Common.DipToCurrent(15),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(30),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA));
mostCurrent._listmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._vpanel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// the splash panel stays until the timer fires
_timer1.Initialize(processBA,"Timer1",2000);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Reads the first row of CONFIGURACOES and copies its user code and server address into parametro,
// where other code looks them up.
mostCurrent._vcursorcnx = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._starter._vsql.ExecQuery("SELECT * FROM CONFIGURACOES"));
mostCurrent._vcursorcnx.setPosition(0);
_vusuario = mostCurrent._vcursorcnx.GetString("CD_USUARIO").trim();
_vendereco = mostCurrent._vcursorcnx.GetString("END_ACESSO").trim();
mostCurrent._vcursorcnx.Close();
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"USUARIO_ACESSO",_vusuario);
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"ENDERECO_ACESSO",_vendereco);
// These session flags are reset to their start values on every create.
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"GRAVA_VISITA","N");
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"CHAMA_DIGITACAO","N");
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"FILTRA_STATUS_PED","-1");
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"HISTORICO_TOTAL","S");
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"FORM_PEDIDO_CARREGADO","N");
break;

case 128:
this.state = 131;
// A mix ordering is written only when none is stored, so a value already saved in parametro is
// kept.
if ((mostCurrent._utils._get_parametro(mostCurrent.activityBA,"ORDEM_CONSULTA_MIX")).equals("")) { 
this.state = 130;
}
break;

case 130:
this.state = 131;
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"ORDEM_CONSULTA_MIX"," b desc, a desc, f desc, produto");
break;

case 131:
this.state = -1;
// The notification, communication and location services are started at the end of every create;
// state -1 ends the sub.
anywheresoftware.b4a.keywords.Common.StartService(processBA,mostCurrent._notificationservice.getObject());
anywheresoftware.b4a.keywords.Common.StartService(processBA,mostCurrent._utilscomunicacaoservico.getObject());
anywheresoftware.b4a.keywords.Common.StartService(processBA,mostCurrent._locationservice.getObject());
break;

case 132:
this.state = 1;
// Each permission's result is stored but not checked; the next permission is requested whether or
// not the previous one was granted.
_permission = (String) result[0];
_result = (Boolean) result[1];
mostCurrent._starter._rp.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 133;
return;

case 133:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
mostCurrent._starter._rp.CheckAndRequest(processBA,"android.permission.READ_PHONE_STATE");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 134;
return;

case 134:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
// After the last permission, state 1 resumes the create path that was paused in state 0.
break;

default:
break;
            }
        }
        catch (Exception e0) {
            // Exceptions raised outside a try region (catchState 0) go to the caller; inside one,
            // the loop jumps to the handler state and keeps the exception for LastException.
            if (catchState == 0)
                throw e0;
            state = catchState;
            processBA.setLastException(e0);
        }
    }
}
}
/**
 * Returning true makes runDirectly consume the key.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// the back key is consumed, so it does not close the main menu
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
return true;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static void  _jobdone(httpjob _job) throws Exception{
}
public static String  _activity_resume() throws Exception{
// On the first start activity_create has not yet reached the list's Initialize call when this
// runs, so the reload happens only on later resumes.
if (mostCurrent._listmenu.IsInitialized()) { 
_carregamenu(1);
 };
return "";
}
/**
 * Rebuilds the main menu for the current user type. -1 gets only the four common entries; 1 also
 * gets Clientes, Consultas and Mensagens; 2 to 5 get approval, DashBoard, Resumo and Mensagens;
 * any other value gets Mensagens plus the common entries.
 */
public static String  _carregamenu(int _opcao) throws Exception{
mostCurrent._starter._vtipousuario = mostCurrent._utils._gettipousuario(mostCurrent.activityBA);
mostCurrent._listmenu.Clear();
if (mostCurrent._starter._vtipousuario!=-1) { 
if (mostCurrent._starter._vtipousuario==1) { 
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Clientes"),BA.ObjectToCharSequence(""),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"customer-48.png").getObject());
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Consultas"),BA.ObjectToCharSequence(""),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"consultas_48.png").getObject());
 }else 
{if (mostCurrent._starter._vtipousuario==2 || mostCurrent._starter._vtipousuario==3 || mostCurrent._starter._vtipousuario==4 || mostCurrent._starter._vtipousuario==5) { 
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Aprovar/Negar Pedidos"),BA.ObjectToCharSequence(""),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"aprova_48.png").getObject());
// These two entries carry their own return values, which _listmenu_itemclick matches; the other
// entries are matched by their title text.
mostCurrent._listmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("DashBoard"),BA.ObjectToCharSequence(""),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"faturamentodia_48.png").getObject(),"ConsultaDashBoard");
mostCurrent._listmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Resumo"),BA.ObjectToCharSequence(""),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cota_48.png").getObject(),"ConsultaResumo");
 }}
;
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Mensagens"),BA.ObjectToCharSequence(""),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"email-36.png").getObject());
 };
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Conex\u00e3o"),BA.ObjectToCharSequence(""),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btConexao.png").getObject());
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Configura\u00e7\u00e3o"),BA.ObjectToCharSequence(""),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btConfig.png").getObject());
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Atualiza Vers\u00e3o"),BA.ObjectToCharSequence(""),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"download_48.png").getObject());
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Sair"),BA.ObjectToCharSequence(""),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btSair.png").getObject());
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setHeight(mostCurrent._listmenu.getTwoLinesAndBitmap().getItemHeight());
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setHeight(mostCurrent._listmenu.getTwoLinesAndBitmap().getItemHeight());
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setHeight(mostCurrent._listmenu.getTwoLinesAndBitmap().getItemHeight());
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setTextSize(18);
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent(10),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),anywheresoftware.b4a.keywords.Common.DipToCurrent(0)});
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._listmenu.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._listmenu.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// When called from resume, the database is reopened if it was closed, so the menu screens can
// query it again.
if (_opcao==1) { 
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._starter._vsql.IsInitialized())) { 
mostCurrent._starter._vsql.Initialize(mostCurrent._starter._vpathdb,"Database.db3",anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Creates new, uninitialized view wrappers for each new activity instance; they are initialized
 * later in activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._listmenu = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._vsplash = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._vpanel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._vcursorcnx = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
public static String  _listmenu_itemclick(int _position,Object _value) throws Exception{
// switchObjectToInt returns the index of the matching string, so each case number matches a
// position in this list; for example "Conexão" is 5.
switch (BA.switchObjectToInt(_value,"Clientes","Consultas","ConsultaDashBoard","ConsultaResumo","Aprovar/Negar Pedidos","Conex\u00e3o","Configura\u00e7\u00e3o","Mensagens","Atualiza Vers\u00e3o","Sair")) {
case 0: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._menuclienteslista.getObject());
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._menuconsultas.getObject());
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._consultadashboard.getObject());
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._consultaresumopedidos.getObject());
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._consultaaprovacao.getObject());
 break; }
case 5: {
if (mostCurrent._utils._checkconnection(mostCurrent.activityBA)) { 
// The progress dialog shown here is hidden by ResumableSub_Valida_Horario once the server replies
// or the request fails.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Verificando conex\u00e3o internet..."),anywheresoftware.b4a.keywords.Common.False);
_valida_horario();
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Aparelho sem conex\u00e3o de internet"),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),processBA);
 };
 break; }
case 6: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._utilsconfiguracao.getObject());
 break; }
case 7: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._consultamensagem.getObject());
 break; }
case 8: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._utilsatualizaversao.getObject());
 break; }
case 9: {
// Exit path: releases the wake locks taken in activity_create and closes the database before the
// process ends.
mostCurrent._starter._vphonews.ReleaseKeepAlive();
mostCurrent._starter._vphonews.ReleasePartialLock();
mostCurrent._starter._vsql.Close();
anywheresoftware.b4a.keywords.Common.ExitApplication();
 break; }
}
;
return "";
}
/**
 * Runs _process_globals for the listed modules once per process, in this order; any failure is
 * rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
digitacaopedido._process_globals();
utilscomunicacao2._process_globals();
starter._process_globals();
charts._process_globals();
consultaaprovacao._process_globals();
consultadadoscadastrais._process_globals();
consultadashboard._process_globals();
consultamensagem._process_globals();
consultameta._process_globals();
consultamix._process_globals();
consultanotasfiscais._process_globals();
consultapedidos._process_globals();
consultapedidositem._process_globals();
consultaresumo._process_globals();
consultaresumopedidos._process_globals();
consultarotamapa._process_globals();
consultatitulosaberto._process_globals();
consultaultimascompras._process_globals();
dateutils._process_globals();
dbutils._process_globals();
digitacaocadastrocliente._process_globals();
digitacaopedidolistagem._process_globals();
digitacaopesquisa._process_globals();
digitacaopesquisa1._process_globals();
digitacaopesquisalistagem._process_globals();
digitacaovisitanegativa._process_globals();
locationservice._process_globals();
menuclienteselecionado._process_globals();
menuclienteslista._process_globals();
menuconsultas._process_globals();
notificationservice._process_globals();
notify._process_globals();
utils._process_globals();
utilsatualizaversao._process_globals();
utilscomunicacaoservico._process_globals();
utilsconfiguracao._process_globals();
verdados._process_globals();
httputils2service._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public static String  _process_globals() throws Exception{
_timer1 = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Removes the splash panel, stops the timer so it fires only once, and shows the menu.
 */
public static String  _timer1_tick() throws Exception{
mostCurrent._vpanel1.RemoveView();
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._listmenu.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Starts the server time-window check as a resumable sub that pauses until the HTTP job finishes.
 */
public static void  _valida_horario() throws Exception{
ResumableSub_Valida_Horario rsub = new ResumableSub_Valida_Horario(null);
rsub.resume(processBA, null);
}
/**
 * Checks that a user is set, posts the user code to the server's ValidarHorario endpoint and opens
 * the communication screen only when the reply is "true".
 */
public static class ResumableSub_Valida_Horario extends BA.ResumableSub {
public ResumableSub_Valida_Horario(prieto.comercial.main parent) {
this.parent = parent;
}
prieto.comercial.main parent;
httpjob _j = null;
String _vresposta = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
            switch (state) {
                case -1:
{
return;}
case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// Without a stored user it shows a message, opens the configuration screen and ends without making
// a request.
if ((mostCurrent._utils._get_parametro(mostCurrent.activityBA,"USUARIO_ACESSO")).equals("")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Usuario n\u00e3o cadastrado...."),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),processBA);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._utilsconfiguracao.getObject());
return;

case 4:
this.state = 5;
_j = new httpjob();
_j._initialize(processBA,"",main.getObject());
// The timeout is 150000 ms, or 150 seconds, for the validation request.
_j._getrequest().setTimeout(150000);
_j._poststring(mostCurrent._utils._get_parametro(mostCurrent.activityBA,"ENDERECO_ACESSO")+"EXT.ValidarHorario","vendedor="+mostCurrent._utils._get_parametro(mostCurrent.activityBA,"USUARIO_ACESSO"));
// Passing _j as the sender means only this job's jobdone event resumes the sub; result[0] is the
// finished job.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 17;
return;

case 17:
this.state = 5;
_j = (httpjob) result[0];
break;

case 5:
this.state = 16;
if (_j._success) { 
this.state = 7;
}else {
this.state = 15;
}
break;

case 7:
this.state = 8;
_vresposta = _j._getstring();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 8:
this.state = 13;
// Any reply other than "true" or "false" only hides the progress dialog and shows nothing.
if ((_vresposta).equals("true")) { 
this.state = 10;
}else if((_vresposta).equals("false")) { 
this.state = 12;
}
break;

case 10:
this.state = 13;
_j._release();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._utilscomunicacao2.getObject());
break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Fora do horario limite para comunica\u00e7\u00e3o"),anywheresoftware.b4a.keywords.Common.True);
break;

case 13:
this.state = 16;
break;

case 15:
this.state = 16;
// A failed request shows a retry message and hides the progress dialog shown before the call.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Problema ao tentar conectar com o servidor, por favor tente novamente."),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),processBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 16:
this.state = -1;
// The job is released at the end of every path that made a request.
_j._release();
break;

default:
break;
        }
    }
}
}
}
