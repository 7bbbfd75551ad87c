/*
 * Runs the data synchronisation screen of the sales app: it counts pending local records, and on a
 * button tap sends them to the server, downloads a fresh data load, and checks for a newer app
 * version. Android lifecycle callbacks drive everything. onCreate waits for the first layout, then
 * afterFirstLayout raises the globals and activity_create events, which the static _globals and
 * _activity_create handle. All static methods reach the views through mostCurrent and share static
 * state: the credentials and server address read from CONFIGURACOES, and the _vprogresserro flag.
 * The three network phases are resumable subs that chain strictly in order: _exportar ends by
 * calling _importar, which ends by calling _verificarversao, and each phase ends by showing its
 * result glyph.
 */
package prieto.comercial;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import com.AB.ABZipUnzip.ABZipUnzip;

import de.amberhome.SimpleActionBar.ActionBarWrapper;
import de.donmanfred.GoogleProgressBarWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class utilscomunicacao2 extends Activity implements B4AActivity{
    /**
     * Set in _activity_create: true when the phone reports mobile data as CONNECTED or the wifi_on
     * setting reads "1", false otherwise.
     */
    public static boolean _vconectado;
    /**
     * Server address prefix. Endpoint names such as "Android.ExportarDados" are concatenated
     * directly onto it. _activity_create fills it from END_ACESSO when ID_AMBIENTE is "N" and from
     * END_AMBIENTE for any other value.
     */
    public static String _vendacesso = "";
    /**
     * True while the current phase has had no failed request. A failed request sets it to false.
     * At its end, each phase shows a green glyph when the flag is true or a dark red one when it
     * is false, then sets it back to true before starting the next phase.
     */
    public static boolean _vprogresserro;
    /**
     * User code and password, read from the first CONFIGURACOES row. Every server call sends them,
     * and the password is URL-encoded in the form bodies.
     */
    public static String _vusuariocodigo = "";
    public static String _vusuariosenha = "";
	/**
	 * The instance whose views the static methods act on. onCreate and onResume set it, and
	 * onPause clears it unless dontPause is set.
	 */
	public static utilscomunicacao2 mostCurrent;
	/**
	 * Static so that WaitForLayout can see it. Each onCreate resets it to false, and the poll sets
	 * it to true once the layout has a size.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its firstTime argument. It is true only for the first creation
	 * in the process and false after that.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event context, created on the first onCreate only and kept across activity
	 * recreation. The resumable subs also run on it, so they outlive a single activity instance.
	 */
	public static BA processBA;
	/**
	 * Per-instance context tied to the layout. It stays null until afterFirstLayout runs, and
	 * onResume uses that null to tell the first creation apart from a return to the screen.
	 */
	BA activityBA;
    /**
     * Filled through addMenuItem while the activity is being created. When nothing was added it
     * stays null and onCreateOptionsMenu shows no items.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so that the next onCreate can
     * finish it and keep only one live instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process context active and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    ActivityWrapper _activity;
    /**
     * Cached result of the activity_keypress lookup. Null means not looked up yet; after the first
     * key press the lookup is not repeated.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public ActionBarWrapper _acb = null;
    public BitmapDrawable _homeicon = null;
    /**
     * The Conecta button. _carregatela places it at the bottom of the screen, and _conecta_click
     * removes it once synchronisation starts.
     */
    public ButtonWrapper _vbtconecta = null;
    public Phone _vfonestatus = null;
    public ABZipUnzip _ziparc = null;
    /**
     * Labels come in pairs, one pair per row. The plain label holds the row text and the "res"
     * label holds a status glyph in _mytypeface, placed at the right of the same row.
     */
    public LabelWrapper _vlabelpedido = null;
    public LabelWrapper _vlabelpedidores = null;
    public LabelWrapper _vlabelvisita = null;
    public LabelWrapper _vlabelvisitares = null;
    public LabelWrapper _vlabelpesquisa = null;
    public LabelWrapper _vlabelpesquisares = null;
    public LabelWrapper _vlabelreceber = null;
    public LabelWrapper _vlabelreceberres = null;
    public LabelWrapper _vlabelversao = null;
    public LabelWrapper _vlabelversaores = null;
    public TypefaceWrapper _mytypeface = null;
    /**
     * Spinners shown during each phase. Each sits exactly over its row's "res" label: orders at 80
     * dip, visits at 130, surveys at 180, receiving at 230 and version at 280.
     */
    public GoogleProgressBarWrapper _vprogressped = null;
    public GoogleProgressBarWrapper _vprogressvis = null;
    public GoogleProgressBarWrapper _vprogresspes = null;
    public GoogleProgressBarWrapper _vprogressrec = null;
    public GoogleProgressBarWrapper _vprogressver = null;
    public main _main = null;
    public digitacaopedido _digitacaopedido = null;
    public starter _starter = null;
    public charts _charts = null;
    public consultaaprovacao _consultaaprovacao = null;
    public consultadadoscadastrais _consultadadoscadastrais = null;
    public consultadashboard _consultadashboard = null;
    public consultamensagem _consultamensagem = null;
    public consultameta _consultameta = null;
    public consultamix _consultamix = null;
    public consultanotasfiscais _consultanotasfiscais = null;
    public consultapedidos _consultapedidos = null;
    public consultapedidositem _consultapedidositem = null;
    public consultaresumo _consultaresumo = null;
    public consultaresumopedidos _consultaresumopedidos = null;
    public consultarotamapa _consultarotamapa = null;
    public consultatitulosaberto _consultatitulosaberto = null;
    public consultaultimascompras _consultaultimascompras = null;
    public dateutils _dateutils = null;
    public dbutils _dbutils = null;
    public digitacaocadastrocliente _digitacaocadastrocliente = null;
    public digitacaopedidolistagem _digitacaopedidolistagem = null;
    public digitacaopesquisa _digitacaopesquisa = null;
    public digitacaopesquisa1 _digitacaopesquisa1 = null;
    public digitacaopesquisalistagem _digitacaopesquisalistagem = null;
    public digitacaovisitanegativa _digitacaovisitanegativa = null;
    public locationservice _locationservice = null;
    public menuclienteselecionado _menuclienteselecionado = null;
    public menuclienteslista _menuclienteslista = null;
    public menuconsultas _menuconsultas = null;
    public notificationservice _notificationservice = null;
    public notify _notify = null;
    public utils _utils = null;
    public utilsatualizaversao _utilsatualizaversao = null;
    public utilscomunicacaoservico _utilscomunicacaoservico = null;
    public utilsconfiguracao _utilsconfiguracao = null;
    public verdados _verdados = null;
    public httputils2service _httputils2service = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // mostCurrent is set before anything else so that WaitForLayout and later events target
        // this new instance.
        mostCurrent = this;
		// The first creation in the process builds processBA, loads its handler table and records
		// the display density. Later creations reuse all of these.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "prieto.comercial", "prieto.comercial.utilscomunicacao2");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (utilscomunicacao2).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout marks it as resumed.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Clears any context left by a previous instance until afterFirstLayout publishes the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the layout poll runs again for this instance.
		afterFirstLayout = false;
	    WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted 5 ms later only when the starter helper returns true. The same
        // runnable is also handed to the helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has been measured, then pins the layout to that size
	 * and runs afterFirstLayout exactly once per creation.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the poll tries again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout params, so the layout keeps that size
			// from here on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance may have been created while this one waited for layout. In that case
        // this late call does nothing.
        if (mostCurrent != this)
            return;
        
		activityBA = new BA(this, layout, processBA, "prieto.comercial", "prieto.comercial.utilscomunicacao2");
        // Publishes the new activity context process-wide through a weak reference, so it does not
        // keep this activity alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell runtime mode, SHELL is raised once per process and CREATE on every creation,
        // and then the activity wrapper is rebound.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "prieto.comercial.utilscomunicacao2", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The order matters. Process globals come first, then the globals event creates the
        // wrapper objects, and only then does activity_create use them (for example _vfonestatus
        // and the labels).
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (utilscomunicacao2) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current during creation, this one skips the resume steps.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (utilscomunicacao2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is invalidated so that items added during creation
        // show up. Reflection keeps the call safe on older APIs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created only on the first add, so a screen with no items keeps menuItems as
        // null.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists. A reflection failure is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
 
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);	
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowercased with the BA culture, so an item named "Sair" raises
            // "sair_click" when tapped.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home button raises activity_actionbarhomeclick and consumes the tap. Every other item
    // falls through to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Only the hook runs here. The method always returns true, so the menu is always shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Focus changes are forwarded only when a handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
            // The item title is passed as the event sender.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Used as the target of StartActivity and as the callback module given to every
     * httpjob._initialize in this class.
     */
    public static Class<?> getObject() {
		return utilscomunicacao2.class;
	}
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
        // The hook goes first. The activity_keypress lookup then happens once and is cached in
        // onKeySubExist.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later, the back key is handled one message later through the handler
            // and reported as consumed right away. Any other key is handled synchronously.
            if (keyCode == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            if (new HandleKeyDelayed().runDirectly(keyCode))
                return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // A null result counts as consumed, just like true. Only an explicit false lets the
            // back key close the activity or lets other keys reach the default handling.
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            // back key not consumed by the sub: close the activity
            if (keyCode == KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)  {
        // Mirrors onKeyDown: the hook goes first, the activity_keyup lookup is cached, and a null
        // or true result consumes the key.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it rather than the launch
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Pauses before afterFirstLayout (when _activity is still null) and pauses of a replaced
        // instance are ignored.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (utilscomunicacao2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (utilscomunicacao2) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks processBA as paused and clears mostCurrent. With dontPause set,
        // the instance stays current.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference so that a later onCreate does not try to finish a destroyed
		// activity.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
		mostCurrent = this;
        Msgbox.isDismissing = false;
        // Posting the resume message defers activity_resume until the current message has
        // finished.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds its activity weakly. When it runs, it drops the resume if a different instance is
      * current or if mostCurrent has been cleared in the meantime.
      */
     private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            utilscomunicacao2 current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (utilscomunicacao2) Resume **");
		    // Checked again after logging, so the event goes to current._activity only if that
		    // instance is still current.
		    if (current != mostCurrent) return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);

		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The full result goes to processBA. The hook receives only the request and result codes,
		// not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the globals event, which _globals handles to create this screen's wrapper
		// objects.
		processBA.raiseEvent2(null,  true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per requested permission, carrying its name
        // and whether it was granted. It reads grantResults by the same index, so both arrays must
        // be the same length.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0,
                "activity_permissionresult", true, o);
        }
        
    }

public static void initializeProcessGlobals() {
             try {
                // Runs main.initializeProcessGlobals by reflection, building the class name from
                // the application package. Any failure is rethrown unchecked.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
public static String _acb_itemclicked(int _itemid) throws Exception{
// switchObjectToInt gives 0 only when the id equals starter._id_action_home. Any other id leaves
// the method doing nothing.
switch (BA.switchObjectToInt(_itemid,starter._id_action_home)) {
case 0:
// The home action closes the screen only while the action bar is enabled. _conecta_click disables
// the bar and the version check enables it again, so home does nothing while a sync is running.
if (mostCurrent._acb.getEnabled()) { 
mostCurrent._activity.Finish();};
 break;
}
;
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
SQL.CursorWrapper _vcursorabre = null;
mostCurrent._activity.setColor(Colors.White);
_vconectado = Common.False;
// Both checks can only turn the flag on. For example, with mobile data down but wifi_on equal to
// "1", the screen still counts as connected.
if ((mostCurrent._vfonestatus.GetDataState()).equals("CONNECTED")) { 
_vconectado = Common.True;
 };
if ((mostCurrent._vfonestatus.GetSettings("wifi_on")).equals(BA.NumberToString(1))) { 
_vconectado = Common.True;
 };
// MsgboxAsync does not wait, and Finish only asks for the activity to close. The configuration
// read and the screen building below still run in this call.
if (_vconectado==Common.False) { 
Common.MsgboxAsync(BA.ObjectToCharSequence("Conex\u00e3o de dados indisponivel"),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),processBA);
mostCurrent._activity.Finish();
 };
// Expects CONFIGURACOES to hold at least one row, because position 0 is read straight away.
_vcursorabre = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery("SELECT * FROM CONFIGURACOES"));
_vcursorabre.setPosition(0);
// Credentials and the server address are copied into statics, where every phase and the Conecta
// click read them.
_vusuariocodigo = _vcursorabre.GetString("CD_USUARIO");
_vusuariosenha = _vcursorabre.GetString("DS_SENHA");
if ((_vcursorabre.GetString("ID_AMBIENTE")).equals("N")) { 
_vendacesso = _vcursorabre.GetString("END_ACESSO");
 }else {
_vendacesso = _vcursorabre.GetString("END_AMBIENTE");
 };
_vcursorabre.Close();
if (!starter._vsql.IsInitialized()) { 
starter._vsql.Initialize(starter._vpathdb,"Database.db3",Common.False);};
// The action bar is built before the rows because the rows start at 80 dip, just below the 60 dip
// bar.
_carregaactionbar();
_carregatela();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back is consumed only while the action bar is visible. Combined with HandleKeyDelayed, back with
// a visible bar does nothing, back with a hidden bar finishes the activity, and every other key
// returns false and gets default handling.
return _keycode==KeyCodes.KEYCODE_BACK && mostCurrent._acb.getVisible();
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Reopens the shared database (Database.db3 under starter._vpathdb) if it was closed while the
// screen was away.
if (!starter._vsql.IsInitialized()) { 
starter._vsql.Initialize(starter._vpathdb,"Database.db3",Common.False);};
return "";
}
public static String  _carregaactionbar() throws Exception{
// The home icon comes from the app assets. The bar uses the event prefix "ACB", so its actions
// arrive in _acb_itemclicked.
mostCurrent._homeicon.Initialize(Common.LoadBitmap(File.getDirAssets(),"Home_48.png").getObject());
mostCurrent._acb.Initialize(mostCurrent.activityBA,"ACB");
mostCurrent._acb.setTitle(BA.ObjectToCharSequence(""));
// The bar's own title is left empty and the screen title is set on the activity instead.
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Conex\u00e3o de dados"));
mostCurrent._acb.setActionWidth(Common.DipToCurrent(58));
// The home action uses starter._id_action_home, the id _acb_itemclicked checks for.
mostCurrent._acb.AddHomeAction(starter._id_action_home,mostCurrent._homeicon.getObject());
// utils._abcolor receives a wrapper around Null. Only the drawable it returns is used, as the bar
// background.
mostCurrent._acb.setBackground(utils._abcolor(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ActionBarWrapper(), Common.Null)).getObject());
// The bar spans the full width at the top, 60 dip high.
mostCurrent._activity.AddView(mostCurrent._acb.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(60));
return "";
}
public static String  _carregatela() throws Exception{
SQL.CursorWrapper _vcursor1 = null;
SQL.CursorWrapper _vcursor2 = null;
SQL.CursorWrapper _vcursor3 = null;
SQL.CursorWrapper _vcursor4 = null;
// Each row's text label gets a light grey background, vertical centring, 16 pt text and 20 dip
// left and 10 dip right padding.
mostCurrent._vlabelpedido.Initialize(mostCurrent.activityBA,"");
mostCurrent._vlabelpedido.setColor(Colors.RGB(241,241,241));
mostCurrent._vlabelpedido.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._vlabelpedido.setTextSize(16.0F);
mostCurrent._vlabelpedido.setPadding(new int[]{Common.DipToCurrent(20),Common.DipToCurrent(0),Common.DipToCurrent(10),Common.DipToCurrent(0)});
mostCurrent._vlabelpedidores.Initialize(mostCurrent.activityBA,"");
// Result labels use the icon font, 25 pt and centred. All of them start with the same glyph, which
// the phases later replace.
mostCurrent._vlabelpedidores.setTypeface(mostCurrent._mytypeface.getObject());
mostCurrent._vlabelpedidores.setColor(Colors.RGB(241,241,241));
mostCurrent._vlabelpedidores.setTextSize(25.0F);
mostCurrent._vlabelpedidores.setGravity(Gravity.CENTER);
mostCurrent._vlabelpedidores.setText(BA.ObjectToCharSequence(Common.Chr(0xf28e)));
mostCurrent._vlabelvisita.Initialize(mostCurrent.activityBA,"");
mostCurrent._vlabelvisita.setColor(Colors.RGB(241,241,241));
mostCurrent._vlabelvisita.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._vlabelvisita.setTextSize(16.0F);
mostCurrent._vlabelvisita.setPadding(new int[]{Common.DipToCurrent(20),Common.DipToCurrent(0),Common.DipToCurrent(10),Common.DipToCurrent(0)});
mostCurrent._vlabelvisitares.Initialize(mostCurrent.activityBA,"");
mostCurrent._vlabelvisitares.setTypeface(mostCurrent._mytypeface.getObject());
mostCurrent._vlabelvisitares.setColor(Colors.RGB(241,241,241));
mostCurrent._vlabelvisitares.setTextSize(25.0F);
mostCurrent._vlabelvisitares.setGravity(Gravity.CENTER);
mostCurrent._vlabelvisitares.setText(BA.ObjectToCharSequence(Common.Chr(0xf28e)));
mostCurrent._vlabelpesquisa.Initialize(mostCurrent.activityBA,"");
mostCurrent._vlabelpesquisa.setColor(Colors.RGB(241,241,241));
mostCurrent._vlabelpesquisa.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._vlabelpesquisa.setTextSize(16.0F);
mostCurrent._vlabelpesquisa.setPadding(new int[]{Common.DipToCurrent(20),Common.DipToCurrent(0),Common.DipToCurrent(10),Common.DipToCurrent(0)});
mostCurrent._vlabelpesquisares.Initialize(mostCurrent.activityBA,"");
mostCurrent._vlabelpesquisares.setTypeface(mostCurrent._mytypeface.getObject());
mostCurrent._vlabelpesquisares.setColor(Colors.RGB(241,241,241));
mostCurrent._vlabelpesquisares.setTextSize(25.0F);
mostCurrent._vlabelpesquisares.setGravity(Gravity.CENTER);
mostCurrent._vlabelpesquisares.setText(BA.ObjectToCharSequence(Common.Chr(0xf28e)));
mostCurrent._vlabelreceber.Initialize(mostCurrent.activityBA,"");
mostCurrent._vlabelreceber.setColor(Colors.RGB(241,241,241));
mostCurrent._vlabelreceber.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._vlabelreceber.setTextSize(16.0F);
mostCurrent._vlabelreceber.setPadding(new int[]{Common.DipToCurrent(20),Common.DipToCurrent(0),Common.DipToCurrent(10),Common.DipToCurrent(0)});
mostCurrent._vlabelreceberres.Initialize(mostCurrent.activityBA,"");
mostCurrent._vlabelreceberres.setTypeface(mostCurrent._mytypeface.getObject());
mostCurrent._vlabelreceberres.setColor(Colors.RGB(241,241,241));
mostCurrent._vlabelreceberres.setTextSize(25.0F);
mostCurrent._vlabelreceberres.setGravity(Gravity.CENTER);
mostCurrent._vlabelreceberres.setText(BA.ObjectToCharSequence(Common.Chr(0xf28e)));
mostCurrent._vlabelversao.Initialize(mostCurrent.activityBA,"");
mostCurrent._vlabelversao.setColor(Colors.RGB(241,241,241));
mostCurrent._vlabelversao.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._vlabelversao.setTextSize(16.0F);
mostCurrent._vlabelversao.setPadding(new int[]{Common.DipToCurrent(20),Common.DipToCurrent(0),Common.DipToCurrent(10),Common.DipToCurrent(0)});
mostCurrent._vlabelversaores.Initialize(mostCurrent.activityBA,"");
mostCurrent._vlabelversaores.setTypeface(mostCurrent._mytypeface.getObject());
mostCurrent._vlabelversaores.setColor(Colors.RGB(241,241,241));
mostCurrent._vlabelversaores.setTextSize(25.0F);
mostCurrent._vlabelversaores.setGravity(Gravity.CENTER);
mostCurrent._vlabelversaores.setText(BA.ObjectToCharSequence(Common.Chr(0xf28e)));
// Only the row counts are used. They cover PEDIDO rows still flagged onAndroid = 1, VISITAS not
// yet marked 'E', and every pesquisa_mercado row.
_vcursor1 = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery("SELECT * FROM PEDIDO WHERE onAndroid = 1"));
mostCurrent._vlabelpedido.setText(BA.ObjectToCharSequence(BA.NumberToString(_vcursor1.getRowCount())+" Pedido(s) a enviar"));
mostCurrent._vlabelpedido.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_vcursor2 = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery("SELECT * FROM VISITAS WHERE enviado<>'E'"));
mostCurrent._vlabelvisita.setText(BA.ObjectToCharSequence(BA.NumberToString(_vcursor2.getRowCount())+" Visita(s) a enviar"));
mostCurrent._vlabelvisita.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_vcursor3 = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery("SELECT * FROM pesquisa_mercado"));
mostCurrent._vlabelpesquisa.setText(BA.ObjectToCharSequence(BA.NumberToString(_vcursor3.getRowCount())+" Pesquisa(s) a enviar"));
mostCurrent._vlabelpesquisa.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
// When pedido_aprovacao has rows with status N or L, their count replaces the order count on the
// order row. For example, 2 local orders and 3 approval rows show "3 Pedido(s) a enviar".
_vcursor4 = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery("SELECT * FROM pedido_aprovacao WHERE status = 'N' or status = 'L'"));
if (_vcursor4.getRowCount()>0) { 
mostCurrent._vlabelpedido.setText(BA.ObjectToCharSequence(BA.NumberToString(_vcursor4.getRowCount())+" Pedido(s) a enviar"));
mostCurrent._vlabelpedido.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
 };
_vcursor1.Close();
_vcursor2.Close();
_vcursor3.Close();
_vcursor4.Close();
mostCurrent._vlabelreceber.setText(BA.ObjectToCharSequence("Recebendo dados"));
mostCurrent._vlabelreceber.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
mostCurrent._vlabelversao.setText(BA.ObjectToCharSequence("Verificando nova vers\u00e3o"));
mostCurrent._vlabelversao.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
// The event prefix "Conecta" routes the button's clicks to _conecta_click.
mostCurrent._vbtconecta.Initialize(mostCurrent.activityBA,"Conecta");
mostCurrent._vbtconecta.setText(BA.ObjectToCharSequence("Conectar"));
mostCurrent._vbtconecta.setTextSize(16.0F);
mostCurrent._vbtconecta.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
// The button sits at x = 1 dip with a width of 100%x minus 2 dip, 60 dip high, with its top 70 dip
// above the bottom. On a 640 dip tall area it spans 570 to 630, leaving 10 dip below it.
mostCurrent._activity.AddView(mostCurrent._vbtconecta.getObject(),Common.DipToCurrent(1),Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(70),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(2),Common.DipToCurrent(60));
// Rows are 40 dip high and start 50 dip apart (80, 130, 180, 230, 280). The text label runs from x
// = 20 with a width of 100%x minus 90. On a 360 dip wide screen it spans 20 to 290, and the glyph
// at 100%x minus 65 spans 295 to 335.
mostCurrent._activity.AddView(mostCurrent._vlabelpedido.getObject(),Common.DipToCurrent(20),Common.DipToCurrent(80),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(90),Common.DipToCurrent(40));
// A border in starter._dcolor is drawn around each row view after it is added.
utils._drawborder2(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), mostCurrent._vlabelpedido.getObject()),starter._dcolor,3);
mostCurrent._activity.AddView(mostCurrent._vlabelpedidores.getObject(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(65),Common.DipToCurrent(80),Common.DipToCurrent(40),Common.DipToCurrent(40));
utils._drawborder2(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), mostCurrent._vlabelpedidores.getObject()),starter._dcolor,3);
mostCurrent._activity.AddView(mostCurrent._vlabelvisita.getObject(),Common.DipToCurrent(20),Common.DipToCurrent(130),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(90),Common.DipToCurrent(40));
utils._drawborder2(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), mostCurrent._vlabelvisita.getObject()),starter._dcolor,3);
mostCurrent._activity.AddView(mostCurrent._vlabelvisitares.getObject(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(65),Common.DipToCurrent(130),Common.DipToCurrent(40),Common.DipToCurrent(40));
utils._drawborder2(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), mostCurrent._vlabelvisitares.getObject()),starter._dcolor,3);
mostCurrent._activity.AddView(mostCurrent._vlabelpesquisa.getObject(),Common.DipToCurrent(20),Common.DipToCurrent(180),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(90),Common.DipToCurrent(40));
utils._drawborder2(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), mostCurrent._vlabelpesquisa.getObject()),starter._dcolor,3);
mostCurrent._activity.AddView(mostCurrent._vlabelpesquisares.getObject(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(65),Common.DipToCurrent(180),Common.DipToCurrent(40),Common.DipToCurrent(40));
utils._drawborder2(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), mostCurrent._vlabelpesquisares.getObject()),starter._dcolor,3);
mostCurrent._activity.AddView(mostCurrent._vlabelreceber.getObject(),Common.DipToCurrent(20),Common.DipToCurrent(230),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(90),Common.DipToCurrent(40));
utils._drawborder2(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), mostCurrent._vlabelreceber.getObject()),starter._dcolor,3);
mostCurrent._activity.AddView(mostCurrent._vlabelreceberres.getObject(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(65),Common.DipToCurrent(230),Common.DipToCurrent(40),Common.DipToCurrent(40));
utils._drawborder2(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), mostCurrent._vlabelreceberres.getObject()),starter._dcolor,3);
mostCurrent._activity.AddView(mostCurrent._vlabelversao.getObject(),Common.DipToCurrent(20),Common.DipToCurrent(280),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(90),Common.DipToCurrent(40));
utils._drawborder2(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), mostCurrent._vlabelversao.getObject()),starter._dcolor,3);
mostCurrent._activity.AddView(mostCurrent._vlabelversaores.getObject(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(65),Common.DipToCurrent(280),Common.DipToCurrent(40),Common.DipToCurrent(40));
utils._drawborder2(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), mostCurrent._vlabelversaores.getObject()),starter._dcolor,3);
return "";
}
public static String  _conecta_click() throws Exception{
// The configuration screen opens only when both code and password are empty. If either one is
// filled, synchronisation starts.
if (_vusuariocodigo.length()<1 && _vusuariosenha.length()<1) { 
Common.MsgboxAsync(BA.ObjectToCharSequence("\u00c9 necess\u00e1rio efetuar a configura\u00e7\u00e3o antes de conectar."),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),processBA);
Common.StartActivity(processBA,utilsconfiguracao.getObject());
mostCurrent._activity.Finish();
return "";
 };
// Disabling the bar blocks the home action, and removing the button blocks a second tap, so only
// one sync runs at a time.
mostCurrent._acb.setEnabled(Common.False);
mostCurrent._vbtconecta.RemoveView();
_exportar();
return "";
}
public static void  _exportar() throws Exception{
// Runs the export state machine with a null parent until its first network wait. It continues
// later on processBA.
ResumableSub_Exportar rsub = new ResumableSub_Exportar(null);
rsub.resume(processBA, null);
}
/**
 * The export phase is a state machine. In state 4, a user type of 1 sends orders, visits and
 * surveys and then new clients; a type above 1 sends approval statuses; any other value goes
 * straight to the result display in state 142. Loops use three states each: setup (for example
 * 10), test (166) and body, with an increment state (167) leading back to the test. A network wait
 * returns from resume, and the framework resumes in states 176, 181 or 184 with the finished job
 * in result[0].
 */
public static class ResumableSub_Exportar extends BA.ResumableSub {
public ResumableSub_Exportar(utilscomunicacao2 parent) {
this.parent = parent;
}
utilscomunicacao2 parent;
SQL.CursorWrapper _vcursorpedidos = null;
SQL.CursorWrapper _vcursorvisitas = null;
SQL.CursorWrapper _vcursorpesquisa = null;
SQL.CursorWrapper _vcursorpedidosaprovacao = null;
List _vlistexportacao = null;
List _vlistexportacaopesquisa = null;
List _vlistexportacaovisita = null;
long _vdatelong = 0L;
/**
 * The row index, shared by the order, visit, survey and client loops. Each loop sets it back to 0
 * in its setup state.
 */
int _n = 0;
String _vdtpedido = "";
Map _mapapedido = null;
SQL.CursorWrapper _vcursoritens = null;
List _listaitens = null;
int _i = 0;
Map _mapitem = null;
String _vdtent = "";
String _vquantkg = "";
Map _mapavisita = null;
Map _mapapesquisa = null;
JSONParser _vjson = null;
Map _vmap1 = null;
Map _vmap2 = null;
List _list1 = null;
int _y = 0;
String _text = "";
JSONParser.JSONGenerator _jsongenerator = null;
JSONParser.JSONGenerator _jsongeneratorvisita = null;
JSONParser.JSONGenerator _jsongeneratorpesquisa = null;
httpjob _j = null;
SQL.CursorWrapper _vcursorcadastro = null;
List _vlistexportacaocadastro = null;
Map _mapacadastro = null;
String _updatepedidos = "";
/**
 * Loop bounds for the for-loops encoded in the states. Each runs from 0 to rowCount minus 1 with
 * step 1, so an empty cursor gives a limit of -1 and the body never runs.
 */
int stepAprovacao;
int limitAprovacao;
int stepCadastros;
int limitCadastros;
int stepColunas;
int limitColunas;
int stepMarcas;
int limitMarcas;
int stepItens;
int limitItens;
int stepPedidos;
int limitPedidos;
int stepPesquisas;
int limitPesquisas;
int stepVisitas;
int limitVisitas;

@Override
public void resume(BA ba, Object[] result) throws Exception{
// state machine: an exception jumps to catchState when one is set, otherwise it is rethrown
while (true) {
// Exceptions thrown inside the inner loop are caught below, and execution resumes at catchState if
// one has been set.
try {
while (true) {
switch (state) {
case -1:
return;

case 0:
// Clears the three result glyphs and places a spinner over each of them. It then opens every
// cursor the branches need.
this.state = 1;
_vlistexportacao = new List();
_vlistexportacaopesquisa = new List();
_vlistexportacaovisita = new List();
_vlistexportacao.Initialize();
_vlistexportacaovisita.Initialize();
_vlistexportacaopesquisa.Initialize();
mostCurrent._vlabelpedidores.setText(BA.ObjectToCharSequence(""));
mostCurrent._vlabelvisitares.setText(BA.ObjectToCharSequence(""));
mostCurrent._vlabelpesquisares.setText(BA.ObjectToCharSequence(""));
mostCurrent._vprogressped.Initialize(processBA,"",3,new int[]{starter._dcolor,Colors.RGB(56,142,60),Colors.Red,Colors.RGB(255,255,50)});
mostCurrent._activity.AddView(mostCurrent._vprogressped.getObject(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(65),Common.DipToCurrent(80),Common.DipToCurrent(40),Common.DipToCurrent(40));
mostCurrent._vprogressvis.Initialize(processBA,"",3,new int[]{starter._dcolor,Colors.RGB(56,142,60),Colors.Red,Colors.RGB(255,255,50)});
mostCurrent._activity.AddView(mostCurrent._vprogressvis.getObject(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(65),Common.DipToCurrent(130),Common.DipToCurrent(40),Common.DipToCurrent(40));
mostCurrent._vprogresspes.Initialize(processBA,"",3,new int[]{starter._dcolor,Colors.RGB(56,142,60),Colors.Red,Colors.RGB(255,255,50)});
mostCurrent._activity.AddView(mostCurrent._vprogresspes.getObject(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(65),Common.DipToCurrent(180),Common.DipToCurrent(40),Common.DipToCurrent(40));
_vcursorvisitas = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery("SELECT * FROM VISITAS WHERE enviado <> 'E'"));
_vcursorpesquisa = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery("SELECT * FROM pesquisa_mercado"));
_vcursorpedidos = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery("SELECT * FROM PEDIDO WHERE onAndroid = 1"));
_vcursorpedidosaprovacao = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery("SELECT * FROM pedido_aprovacao WHERE status='L' or status ='N'"));
continue;

case 1:
// States 1 and 3 both lead to state 4, so the branch on user type runs whatever the counts are.
this.state = 4;
if (_vcursorpedidos.getRowCount()==0 && _vcursorvisitas.getRowCount()==0 && _vcursorpesquisa.getRowCount()==0 && _vcursorpedidosaprovacao.getRowCount()==0) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
continue;

case 4:
this.state = 142;
// starter._vtipousuario decides the path: 1 takes the full export (state 6), values above 1 take
// the approval path (state 122), and anything else skips to cleanup (state 142).
if (starter._vtipousuario==1) { 
this.state = 6;
continue;
}
if (starter._vtipousuario>1) { 
this.state = 122;
}
continue;

case 6:
this.state = 7;
_vcursorpedidos = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery("SELECT * FROM PEDIDO WHERE onAndroid = 1"));
continue;

case 7:
this.state = 34;
if (_vcursorpedidos.getRowCount()>0) { 
this.state = 9;
}
continue;

case 9:
this.state = 10;
continue;

case 10:
this.state = 33;
// The loop over PEDIDO rows. State 166 tests _n against limitPedidos and state 167 advances it.
stepPedidos = 1;
limitPedidos = _vcursorpedidos.getRowCount()-1;
_n = 0;
this.state = 166;
continue;

case 12:
this.state = 13;
continue;

case 13:
this.state = 32;
// Each order is built under catch state 31. A failure anywhere in it shows an error, finishes the
// screen and ends the sub, so no import or version check follows.
this.catchState = 31;
this.state = 15;
continue;

case 15:
this.state = 16;
this.catchState = 31;
_mapapedido = new Map();
_mapapedido.Initialize();
_vcursorpedidos.setPosition(_n);
// These set the process-wide DateTime formats, which remain in effect after this sub ends.
DateTime.setDateFormat("dd/MM/yyyy");
DateTime.setTimeFormat("HH:mm:ss");
// dataPedidoLocal is split at index 10: the first ten characters are parsed as dd/MM/yyyy and the
// rest, trimmed, as HH:mm:ss. A value such as "DD/MM/YYYY hh:mm:ss" is re-emitted in the same
// pattern. A shorter string throws and lands in state 31.
_vdatelong = DateTime.DateTimeParse(_vcursorpedidos.GetString("dataPedidoLocal").substring(0,10),_vcursorpedidos.GetString("dataPedidoLocal").substring(10).trim());
_vdtpedido = DateTime.Date(_vdatelong) + " " + DateTime.Time(_vdatelong);
_mapapedido.Put("cliente",_vcursorpedidos.GetString("cliente").trim());
_mapapedido.Put("empresa",_vcursorpedidos.GetString("empresa").trim());
_mapapedido.Put("operacaoVenda",_vcursorpedidos.GetString("operacaoVenda").trim());
_mapapedido.Put("filial",_vcursorpedidos.GetString("filial").trim());
_mapapedido.Put("ies_finalidade",_vcursorpedidos.GetString("ies_finalidade").trim());
// The vendor field is the configured user code, not a PEDIDO column.
_mapapedido.Put("vendedor",_vusuariocodigo);
_mapapedido.Put("dataPedidoLocal",_vdtpedido);
// Formatted with at least 1 integer digit, exactly 2 decimals and no grouping, so 1234.5 becomes
// "1234.50".
_mapapedido.Put("totalPedido",Common.NumberFormat2(_vcursorpedidos.GetDouble("totalPedido"),1,2,2,Common.False));
_mapapedido.Put("observacao",_vcursorpedidos.GetString("observacao").trim());
_mapapedido.Put("ordemFornecimento",_vcursorpedidos.GetString("ordemFornecimento").trim());
_mapapedido.Put("frete",_vcursorpedidos.GetString("frete").trim());
_mapapedido.Put("status",_vcursorpedidos.GetString("status").trim());
_mapapedido.Put("tabelaPreco",_vcursorpedidos.GetString("tabelaPreco").trim());
_mapapedido.Put("condicaoPagto",_vcursorpedidos.GetString("condicaoPagto").trim());
_mapapedido.Put("motivoBloqueio",_vcursorpedidos.GetString("motivoBloqueio").trim());
_mapapedido.Put("tipo",_vcursorpedidos.GetString("tipoPedido").trim());
_mapapedido.Put("idEndereco",_vcursorpedidos.GetString("idEndereco").trim());
_mapapedido.Put("prazoEntrega",_vcursorpedidos.GetString("dataEmbarque").trim());
_mapapedido.Put("idCondFat",_vcursorpedidos.GetString("idCondFat").trim());
_mapapedido.Put("id_pedido",_vcursorpedidos.GetString("pedidoLocal").trim());
_mapapedido.Put("tipoFrete",_vcursorpedidos.GetString("tipoFrete").trim());
// Loads the items whose pedidoLocal matches this order. The item loop runs through states 168 and
// 169.
_vcursoritens = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery("SELECT * FROM pedido_item WHERE pedidoLocal="+_vcursorpedidos.GetString("pedidoLocal").trim()));
_listaitens = new List();
_listaitens.Initialize();
continue;

case 16:
this.state = 29;
stepItens = 1;
limitItens = _vcursoritens.getRowCount()-1;
_i = 0;
this.state = 168;
continue;

case 18:
this.state = 19;
_mapitem = new Map();
_mapitem.Initialize();
_vdtent = "";
_vcursoritens.setPosition(_i);
_vquantkg = "";
continue;

case 19:
this.state = 22;
// A null quantidadeKG is sent as an empty string.
if (_vcursoritens.GetString("quantidadeKG") != null) { 
this.state = 21;
}
continue;

case 21:
this.state = 22;
_vquantkg = _vcursoritens.GetString("quantidadeKG").trim();
continue;

case 22:
this.state = 23;
_mapitem.Put("empresa",_vcursorpedidos.GetString("empresa").trim());
_mapitem.Put("sequencia",_vcursoritens.GetString("sequencia").trim());
_mapitem.Put("produto",_vcursoritens.GetString("produto").trim());
_mapitem.Put("preco",_vcursoritens.GetString("preco").trim());
_mapitem.Put("precoBase",_vcursoritens.GetString("precoBase").trim());
_mapitem.Put("quantidade",_vcursoritens.GetString("quantidade").trim());
_mapitem.Put("quantidadeKG",_vquantkg);
_mapitem.Put("prazoVencimento",_vdtent);
// Keeps the text before the first '-', so "01-ABC" becomes "01". Without a '-', indexOf returns
// -1, substring throws, and the order goes to state 31.
_mapitem.Put("situacao",_vcursoritens.GetString("situacao").substring(0,_vcursoritens.GetString("situacao").indexOf("-")));
_mapitem.Put("idEncarte",_vcursoritens.GetString("idEncarte"));
continue;

case 23:
this.state = 28;
// The item observation gets the validity date prefix only when _vdtent is not empty. Otherwise it
// is the trimmed obs column alone.
if (!_vdtent.equals("")) { 
this.state = 25;
continue;
}
this.state = 27;
continue;

case 25:
this.state = 28;
_mapitem.Put("observacao","Data validade produto: "+_vdtent+" - Obs: "+_vcursoritens.GetString("obs").trim());
continue;

case 27:
this.state = 28;
_mapitem.Put("observacao",_vcursoritens.GetString("obs").trim());
continue;

case 28:
this.state = 169;
_listaitens.Add(_mapitem.getObject());
continue;

case 29:
this.state = 32;
// Closes the item cursor, attaches the item maps under "itens" and adds the finished order to the
// export list.
_vcursoritens.Close();
_mapapedido.Put("itens",_listaitens.getObject());
_vlistexportacao.Add(_mapapedido.getObject());
continue;

case 31:
this.state = -1;
// Resets catchState before showing the error. State -1 then makes resume return, which ends the
// whole chain.
this.catchState = 0;
Common.MsgboxAsync(BA.ObjectToCharSequence("Erro na gera\u00e7\u00e3o do arquivo de envio de pedidos..."),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),processBA);
mostCurrent._activity.Finish();
continue;

case 32:
this.state = 167;
// Clears the catch state before the next order so that exceptions outside the per-row blocks are
// rethrown.
this.catchState = 0;
continue;

case 33:
this.state = 34;
continue;

case 34:
this.state = 47;
if (_vcursorvisitas.getRowCount()>0) { 
this.state = 36;
}
continue;

case 36:
this.state = 37;
continue;

case 37:
this.state = 46;
// The visit loop uses the same pattern as the order loop, with states 170/171 and catch state 44
// for a failing row.
stepVisitas = 1;
limitVisitas = _vcursorvisitas.getRowCount()-1;
_n = 0;
this.state = 170;
continue;

case 39:
this.state = 40;
continue;

case 40:
this.state = 45;
this.catchState = 44;
this.state = 42;
continue;

case 42:
this.state = 45;
this.catchState = 44;
_mapavisita = new Map();
_mapavisita.Initialize();
_vcursorvisitas.setPosition(_n);
// Every visit column read here must be non-null, because trim on a null throws and sends the flow
// to state 44.
_mapavisita.Put("cliente",_vcursorvisitas.GetString("cliente").trim());
_mapavisita.Put("data",_vcursorvisitas.GetString("data").trim());
_mapavisita.Put("motivo",_vcursorvisitas.GetString("motivo").trim());
_mapavisita.Put("id_pedido",_vcursorvisitas.GetString("pedido").trim());
_mapavisita.Put("latitude",_vcursorvisitas.GetString("latitude").trim());
_mapavisita.Put("longitude",_vcursorvisitas.GetString("longitude").trim());
_mapavisita.Put("observacao",_vcursorvisitas.GetString("observacao").trim());
_vlistexportacaovisita.Add(_mapavisita.getObject());
continue;

case 44:
this.state = -1;
this.catchState = 0;
Common.MsgboxAsync(BA.ObjectToCharSequence("Erro na gera\u00e7\u00e3o do arquivo de envio de visitas..."),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),processBA);
mostCurrent._activity.Finish();
continue;

case 45:
this.state = 171;
this.catchState = 0;
continue;

case 46:
this.state = 47;
continue;

case 47:
this.state = 64;
if (_vcursorpesquisa.getRowCount()>0) { 
this.state = 49;
}
continue;

case 49:
this.state = 50;
continue;

case 50:
this.state = 63;
// The survey loop uses states 172/173, with catch state 61 for a failing row.
stepPesquisas = 1;
limitPesquisas = _vcursorpesquisa.getRowCount()-1;
_n = 0;
this.state = 172;
continue;

case 52:
this.state = 53;
continue;

case 53:
this.state = 62;
this.catchState = 61;
this.state = 55;
continue;

case 55:
this.state = 56;
this.catchState = 61;
_vcursorpesquisa.setPosition(_n);
_mapapesquisa = new Map();
_mapapesquisa.Initialize();
// utils._convertdate turns the stored yyyy-MM-dd date into dd/MM/yyyy.
_mapapesquisa.Put("data",utils._convertdate(mostCurrent.activityBA,_vcursorpesquisa.GetString("data").trim(),"yyyy-MM-dd","dd/MM/yyyy"));
_mapapesquisa.Put("cliente",_vcursorpesquisa.GetString("cliente").trim());
_mapapesquisa.Put("produto",_vcursorpesquisa.GetString("produto").trim());
_vjson = new JSONParser();
_vmap2 = new Map();
// The dados column must hold a JSON array of objects. Each object's CD_MARCA, VALOR and DATAFAB
// become marca, preco and datafab in state 58.
_vjson.Initialize(_vcursorpesquisa.GetString("dados"));
_list1 = _vjson.NextArray();
_listaitens = new List();
_listaitens.Initialize();
continue;

case 56:
this.state = 59;
stepMarcas = 1;
// The inner loop over the brand array, driven by states 174 and 175.
limitMarcas = _list1.getSize()-1;
_y = 0;
this.state = 174;
continue;

case 58:
this.state = 175;
_vmap1 = AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _list1.Get(_y));
_vmap2.Initialize();
_vmap2.Put("marca",_vmap1.Get("CD_MARCA"));
_vmap2.Put("preco",_vmap1.Get("VALOR"));
_vmap2.Put("datafab",_vmap1.Get("DATAFAB"));
_listaitens.Add(_vmap2.getObject());
continue;

case 59:
this.state = 62;
_mapapesquisa.Put("dadospesquisa",_listaitens.getObject());
_vlistexportacaopesquisa.Add(_mapapesquisa.getObject());
continue;

case 61:
this.state = -1;
this.catchState = 0;
Common.MsgboxAsync(BA.ObjectToCharSequence("Erro na gera\u00e7\u00e3o do arquivo de envio de pesquisa..."),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),processBA);
mostCurrent._activity.Finish();
continue;

case 62:
this.state = 173;
this.catchState = 0;
continue;

case 63:
this.state = 64;
continue;

case 64:
this.state = 98;
// If no order, visit or survey was collected, the data post is skipped and the flow goes straight
// to new clients in state 98.
if (_vlistexportacao.getSize()<=0 && _vlistexportacaovisita.getSize()<=0 && _vlistexportacaopesquisa.getSize()<=0) { 
continue;
}
this.state = 66;
continue;

case 66:
this.state = 67;
// Builds a form body. The vendor code is not encoded, but the password and every JSON block are.
// quantidadepedidos is the number of orders, for example 2 orders give "&quantidadepedidos=2", and
// 0 when only visits or surveys are sent.
_text = "vendedor="+_vusuariocodigo;
_text = _text+"&senha="+utils._encodeurl(mostCurrent.activityBA,_vusuariosenha);
_text = _text+"&versao="+starter._vappversao;
_text = _text+"&quantidadepedidos="+BA.NumberToString(_vlistexportacao.getSize());
continue;

case 67:
this.state = 70;
// Each JSON block is added only when its list is not empty, so the server receives only the keys
// dados, visitas and pesquisas that have content.
if (_vlistexportacao.getSize()>0) { 
this.state = 69;
}
continue;

case 69:
this.state = 70;
_jsongenerator = new JSONParser.JSONGenerator();
_jsongenerator.Initialize2(_vlistexportacao);
_text = _text+"&dados="+utils._encodeurl(mostCurrent.activityBA,_jsongenerator.ToString());
continue;

case 70:
this.state = 73;
if (_vlistexportacaovisita.getSize()>0) { 
this.state = 72;
}
continue;

case 72:
this.state = 73;
_jsongeneratorvisita = new JSONParser.JSONGenerator();
_jsongeneratorvisita.Initialize2(_vlistexportacaovisita);
_text = _text+"&visitas="+utils._encodeurl(mostCurrent.activityBA,_jsongeneratorvisita.ToString());
continue;

case 73:
this.state = 76;
if (_vlistexportacaopesquisa.getSize()>0) { 
this.state = 75;
}
continue;

case 75:
this.state = 76;
_jsongeneratorpesquisa = new JSONParser.JSONGenerator();
_jsongeneratorpesquisa.Initialize2(_vlistexportacaopesquisa);
_text = _text+"&pesquisas="+utils._encodeurl(mostCurrent.activityBA,_jsongeneratorpesquisa.ToString());
continue;

case 76:
this.state = 91;
// The local copy is written under catch state 90, so a storage failure is only logged and the post
// in state 91 still happens.
this.catchState = 90;
this.state = 78;
continue;

case 78:
this.state = 79;
this.catchState = 90;
continue;

case 79:
this.state = 88;
// The copy is written only when external storage is writable, into PEDIDOS_ENVIADOS at the storage
// root, which is created on first use.
if (File.getExternalWritable()) { 
this.state = 81;
}
continue;

case 81:
this.state = 82;
continue;

case 82:
this.state = 87;
if (!File.Exists(File.getDirRootExternal(),"PEDIDOS_ENVIADOS")) { 
this.state = 84;
}
continue;

case 84:
this.state = 87;
File.MakeDir(File.getDirRootExternal(),"PEDIDOS_ENVIADOS");
continue;

case 87:
{
this.state = 88;
// keeps a copy of the export request, without the password, named after the current date and time
String _pasta = File.getDirRootExternal()+"/PEDIDOS_ENVIADOS";
// '/' and ':' are replaced with '-' so that the date and time give a file name with no path
// separators or colons.
String _arquivo = DateTime.Date(DateTime.getNow()).replace("/","-")+"-"+DateTime.Time(DateTime.getNow()).replace(":","-")+".TXT";
File.WriteString(_pasta,_arquivo,_vendacesso+"Android.ExportarDados?"+_text.replace("&senha="+utils._encodeurl(mostCurrent.activityBA,_vusuariosenha),""));
continue;
}

case 88:
this.state = 91;
continue;

case 90:
this.state = 91;
this.catchState = 0;
// A failed copy is only logged, and the flow moves on to the post.
Common.LogImpl("45308640",Common.LastException(mostCurrent.activityBA).getMessage(),0);
continue;

case 91:
this.state = 92;
this.catchState = 0;
_j = new httpjob();
_j._initialize(processBA,"",utilscomunicacao2.getObject());
// The timeout is 150000 ms, that is 150 seconds. WaitFor returns from resume, and state 176 picks
// up the finished job.
_j._getrequest().setTimeout(150000);
_j._poststring(_vendacesso+"Android.ExportarDados",_text);
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 176;
return;

case 92:
this.state = 97;
// On success every pending record is marked as sent. On failure nothing is marked, so the same
// data is sent again on the next run and the phase result turns dark red.
if (_j._success) { 
this.state = 94;
continue;
}
this.state = 96;
continue;

case 94:
this.state = 97;
_marcaenviados();
_j._release();
continue;

case 96:
this.state = 97;
_vprogresserro = Common.False;
_j._release();
continue;

case 97:
this.state = 98;
continue;

case 98:
this.state = 99;
// New clients are sent for user type 1 whatever the outcome of the data post.
_vcursorcadastro = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery("SELECT * FROM cliente_novo"));
continue;

case 99:
this.state = 120;
if (_vcursorcadastro.getRowCount()>0) { 
this.state = 101;
}
continue;

case 101:
this.state = 102;
_vlistexportacaocadastro = new List();
_vlistexportacaocadastro.Initialize();
continue;

case 102:
this.state = 113;
stepCadastros = 1;
// The client loop (states 177/178) contains a column loop (states 179/180) that reuses _i.
limitCadastros = _vcursorcadastro.getRowCount()-1;
_n = 0;
this.state = 177;
continue;

case 104:
this.state = 105;
_vcursorcadastro.setPosition(_n);
_mapacadastro = new Map();
_mapacadastro.Initialize();
continue;

case 105:
this.state = 112;
stepColunas = 1;
limitColunas = _vcursorcadastro.getColumnCount()-1;
_i = 0;
this.state = 179;
continue;

case 107:
this.state = 108;
continue;

case 108:
this.state = 111;
// Only columns with a non-null value are copied, under their own column names and trimmed, so a
// client map can have fewer keys than the table has columns.
if (_vcursorcadastro.GetString2(_i) != null) { 
this.state = 110;
}
continue;

case 110:
this.state = 111;
_mapacadastro.Put(_vcursorcadastro.GetColumnName(_i),_vcursorcadastro.GetString(_vcursorcadastro.GetColumnName(_i)).trim());
continue;

case 111:
this.state = 180;
continue;

case 112:
this.state = 178;
_vlistexportacaocadastro.Add(_mapacadastro.getObject());
continue;

case 113:
this.state = 114;
_text = "vendedor="+_vusuariocodigo;
_text = _text+"&senha="+utils._encodeurl(mostCurrent.activityBA,_vusuariosenha);
_jsongenerator = new JSONParser.JSONGenerator();
_jsongenerator.Initialize2(_vlistexportacaocadastro);
// The client post carries only vendor, password and the encoded cadastro JSON, without a version
// or count. State 181 resumes it.
_text = _text+"&cadastro="+utils._encodeurl(mostCurrent.activityBA,_jsongenerator.ToString());
_j = new httpjob();
_j._initialize(processBA,"",utilscomunicacao2.getObject());
_j._getrequest().setTimeout(150000);
_j._poststring(_vendacesso+"Android.ExportarClientes",_text);
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 181;
return;

case 114:
this.state = 119;
if (_j._success) { 
this.state = 116;
continue;
}
this.state = 118;
continue;

case 116:
this.state = 119;
// On success, every cliente_novo row is deleted in one transaction, with the same statements as
// _marcacadastrosenviados.
starter._vsql.BeginTransaction();
starter._vsql.ExecNonQuery("DELETE FROM cliente_novo");
starter._vsql.TransactionSuccessful();
starter._vsql.EndTransaction();
_j._release();
continue;

case 118:
this.state = 119;
_vprogresserro = Common.False;
_j._release();
continue;

case 119:
this.state = 120;
continue;

case 120:
this.state = 142;
continue;

case 122:
this.state = 123;
_updatepedidos = "";
// The approval path re-queries pedido_aprovacao rows with status N or L.
_vcursorpedidosaprovacao = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery("SELECT * FROM pedido_aprovacao WHERE status = 'N' or status = 'L'"));
continue;

case 123:
this.state = 132;
if (_vcursorpedidosaprovacao.getRowCount()>0) { 
this.state = 125;
continue;
}
this.state = 131;
continue;

case 125:
this.state = 126;
continue;

case 126:
this.state = 129;
stepAprovacao = 1;
limitAprovacao = _vcursorpedidosaprovacao.getRowCount()-1;
_n = 0;
this.state = 182;
continue;

case 128:
this.state = 183;
_vcursorpedidosaprovacao.setPosition(_n);
// Appends "pedidoLocal,status;" for each row. For example, rows (101, L) and (102, N) give
// "101,L;102,N;".
_updatepedidos = _updatepedidos+_vcursorpedidosaprovacao.GetString("pedidoLocal")+","+_vcursorpedidosaprovacao.GetString("status")+";";
continue;

case 129:
this.state = 132;
continue;

case 131:
this.state = 132;
// When there are no approval rows, only a toast is shown and no request is made.
Common.ToastMessageShow(BA.ObjectToCharSequence("Nenhum pedido a ser enviado."),Common.True);
continue;

case 132:
this.state = 141;
if (_updatepedidos.length()>0) { 
this.state = 134;
}
continue;

case 134:
this.state = 135;
_text = "vendedor="+_vusuariocodigo;
_text = _text+"&versao="+starter._vappversao;
_text = _text+"&quantidadepedidos=0";
// The status list goes after "&aprovacao=true&dados=" without URL encoding. quantidadepedidos is
// always 0 on this path.
_text = _text+"&senha="+utils._encodeurl(mostCurrent.activityBA,_vusuariosenha)+"&aprovacao=true&dados=";
_text = _text+_updatepedidos;
_j = new httpjob();
_j._initialize(processBA,"",utilscomunicacao2.getObject());
_j._getrequest().setTimeout(150000);
_j._poststring(_vendacesso+"Android.ExportarDados",_text);
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 184;
return;

case 135:
this.state = 140;
if (_j._success) { 
this.state = 137;
continue;
}
this.state = 139;
continue;

case 137:
this.state = 140;
// A successful approval post also runs _marcaenviados, which removes the N and L approval rows and
// marks every other pending table.
_marcaenviados();
_j._release();
continue;

case 139:
this.state = 140;
_vprogresserro = Common.False;
Common.LogImpl("45308735","Exportando dados: "+_j._errormessage,0);
// A failure writes "Erro envio..." on the order, visit and survey rows as well as logging the
// server's error message.
mostCurrent._vlabelpedido.setText(BA.ObjectToCharSequence("Erro envio..."));
mostCurrent._vlabelvisita.setText(BA.ObjectToCharSequence("Erro envio..."));
mostCurrent._vlabelpesquisa.setText(BA.ObjectToCharSequence("Erro envio..."));
_j._release();
continue;

case 140:
this.state = 141;
continue;

case 141:
this.state = 142;
continue;

case 142:
this.state = 147;
// Each spinner is removed only if it was initialized.
if (mostCurrent._vprogressped.IsInitialized()) { 
this.state = 144;
}
continue;

case 144:
this.state = 147;
mostCurrent._vprogressped.RemoveView();
continue;

case 147:
this.state = 148;
continue;

case 148:
this.state = 153;
if (mostCurrent._vprogressvis.IsInitialized()) { 
this.state = 150;
}
continue;

case 150:
this.state = 153;
mostCurrent._vprogressvis.RemoveView();
continue;

case 153:
this.state = 154;
continue;

case 154:
this.state = 159;
if (mostCurrent._vprogresspes.IsInitialized()) { 
this.state = 156;
}
continue;

case 156:
this.state = 159;
mostCurrent._vprogresspes.RemoveView();
continue;

case 159:
this.state = 160;
continue;

case 160:
this.state = 165;
// One flag decides all three row glyphs, so a failure in any request of this phase turns orders,
// visits and surveys dark red together.
if (_vprogresserro) { 
this.state = 162;
continue;
}
this.state = 164;
continue;

case 162:
this.state = 165;
mostCurrent._vlabelpedidores.setTextColor(Colors.RGB(56,142,60));
mostCurrent._vlabelpedidores.setText(BA.ObjectToCharSequence(Common.Chr(0xf00c)));
mostCurrent._vlabelvisitares.setTextColor(Colors.RGB(56,142,60));
mostCurrent._vlabelvisitares.setText(BA.ObjectToCharSequence(Common.Chr(0xf00c)));
mostCurrent._vlabelpesquisares.setTextColor(Colors.RGB(56,142,60));
mostCurrent._vlabelpesquisares.setText(BA.ObjectToCharSequence(Common.Chr(0xf00c)));
continue;

case 164:
this.state = 165;
mostCurrent._vlabelpedidores.setTextColor(Colors.RGB(153,0,0));
mostCurrent._vlabelpedidores.setText(BA.ObjectToCharSequence(Common.Chr(0xf057)));
mostCurrent._vlabelvisitares.setTextColor(Colors.RGB(153,0,0));
mostCurrent._vlabelvisitares.setText(BA.ObjectToCharSequence(Common.Chr(0xf057)));
mostCurrent._vlabelpesquisares.setTextColor(Colors.RGB(153,0,0));
mostCurrent._vlabelpesquisares.setText(BA.ObjectToCharSequence(Common.Chr(0xf057)));
continue;

case 165:
this.state = -1;
// The flag is set back to true before the receive phase starts, so that phase reports only its own
// failures.
_vprogresserro = Common.True;
_importar();
continue;

case 166:
this.state = 33;
// The loop test accepts either sign of step, but every loop here uses step 1. When the limit is
// -1, it goes straight to the loop exit state.
if ((stepPedidos > 0 && _n <= limitPedidos) || (stepPedidos < 0 && _n >= limitPedidos)) this.state = 12;
continue;

case 167:
this.state = 166;
_n = _n + stepPedidos;
continue;

case 168:
this.state = 29;
if ((stepItens > 0 && _i <= limitItens) || (stepItens < 0 && _i >= limitItens)) this.state = 18;
continue;

case 169:
this.state = 168;
_i = _i + stepItens;
continue;

case 170:
this.state = 46;
if ((stepVisitas > 0 && _n <= limitVisitas) || (stepVisitas < 0 && _n >= limitVisitas)) this.state = 39;
continue;

case 171:
this.state = 170;
_n = _n + stepVisitas;
continue;

case 172:
this.state = 63;
if ((stepPesquisas > 0 && _n <= limitPesquisas) || (stepPesquisas < 0 && _n >= limitPesquisas)) this.state = 52;
continue;

case 173:
this.state = 172;
_n = _n + stepPesquisas;
continue;

case 174:
this.state = 59;
if ((stepMarcas > 0 && _y <= limitMarcas) || (stepMarcas < 0 && _y >= limitMarcas)) this.state = 58;
continue;

case 175:
this.state = 174;
_y = _y + stepMarcas;
continue;

case 176:
this.state = 92;
// Takes the finished job that WaitFor delivered as the first element of result.
_j = (httpjob) result[0];
continue;

case 177:
this.state = 113;
if ((stepCadastros > 0 && _n <= limitCadastros) || (stepCadastros < 0 && _n >= limitCadastros)) this.state = 104;
continue;

case 178:
this.state = 177;
_n = _n + stepCadastros;
continue;

case 179:
this.state = 112;
if ((stepColunas > 0 && _i <= limitColunas) || (stepColunas < 0 && _i >= limitColunas)) this.state = 107;
continue;

case 180:
this.state = 179;
_i = _i + stepColunas;
continue;

case 181:
this.state = 114;
_j = (httpjob) result[0];
continue;

case 182:
this.state = 129;
if ((stepAprovacao > 0 && _n <= limitAprovacao) || (stepAprovacao < 0 && _n >= limitAprovacao)) this.state = 128;
continue;

case 183:
this.state = 182;
_n = _n + stepAprovacao;
continue;

case 184:
this.state = 135;
_j = (httpjob) result[0];
continue;

default:
continue;
}
}
} 
catch (Exception e) {
// With no catch state set, the exception propagates out of resume. Otherwise it is stored for
// LastException and the flow continues at the catch state.
if (this.catchState == 0)
throw e;
this.state = this.catchState;
processBA.setLastException(e);
}
}
}
}
public static String  _globals() throws Exception{
// Runs on every activity creation, before activity_create. Each new instance gets fresh wrapper
// objects, empty credentials and a flag reset to true.
mostCurrent._acb = new ActionBarWrapper();
mostCurrent._homeicon = new BitmapDrawable();
_vconectado = false;
mostCurrent._vbtconecta = new ButtonWrapper();
mostCurrent._vfonestatus = new Phone();
mostCurrent._ziparc = new ABZipUnzip();
_vusuariocodigo = "";
_vusuariosenha = "";
_vendacesso = "";
mostCurrent._vlabelpedido = new LabelWrapper();
mostCurrent._vlabelpedidores = new LabelWrapper();
mostCurrent._vlabelvisita = new LabelWrapper();
mostCurrent._vlabelvisitares = new LabelWrapper();
mostCurrent._vlabelpesquisa = new LabelWrapper();
mostCurrent._vlabelpesquisares = new LabelWrapper();
mostCurrent._vlabelreceber = new LabelWrapper();
mostCurrent._vlabelreceberres = new LabelWrapper();
mostCurrent._vlabelversao = new LabelWrapper();
mostCurrent._vlabelversaores = new LabelWrapper();
// The icon font comes from assets and is applied to every result label.
mostCurrent._mytypeface = AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("B4X_FontAwesome.otf"));
mostCurrent._vprogressped = new GoogleProgressBarWrapper();
mostCurrent._vprogressvis = new GoogleProgressBarWrapper();
mostCurrent._vprogresspes = new GoogleProgressBarWrapper();
mostCurrent._vprogressrec = new GoogleProgressBarWrapper();
mostCurrent._vprogressver = new GoogleProgressBarWrapper();
_vprogresserro = true;
return "";
}
public static String  _importa(List _list1) throws Exception{
int _x1 = 0;
// An empty list skips the whole transaction, so local tables keep their data. The client parameter
// is still cleared and ULTIMA_DATA is still updated.
if (_list1.getSize()>0) { 
// All deletes and all imported statements run inside one transaction, so they become visible
// together when it ends.
starter._vsql.BeginTransaction();
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"cidade","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"cliente","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"cliente_endereco","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"condicao_pagamento","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"credito_cliente","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"estado","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"estoque","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"filial","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"frete","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"grupo","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"historicopedido","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"historicopedidoitem","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"impostos_fixos","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"operacaovenda","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"ordem_coluna","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"ordem_precos","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"permissao","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"preco_condicao_fixo","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"preco_especifico","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"produto","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"statuspedido","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"subgrupo","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"tipologia","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"titulos","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"produto_parcial","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"meta","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"preco_base","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"tabela_preco","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"preco_frete","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"preco_logistico","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"tipo_frete","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"motivovisita","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"horario_corte","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"parametros_comissao","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"forma_pagto","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"condicao_cliente","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"segmento","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"tipo_pedido","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"lista_produto","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"bloqueio_produto","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"desconto_escalonado","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"escalonado_grupo","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"escalonado_produto","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"marca","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"marca_produto","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"mes","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"roteiro","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"segmento","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"acompanhamento","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"pedido_aprovacao","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"pedido_aprovacao_item","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"informacoes","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"nota_fiscal","");
dbutils._deleterecords(mostCurrent.activityBA,starter._vsql,"situacao_item","");
{
final int limit = _list1.getSize()-1;
_x1 = 0 ;
for (;_x1 <= limit ;_x1 = _x1 + 1 ) {
// Each statement has its own try. A failing line is logged together with its text and skipped, and
// the transaction still commits with every other line.
try { 
// the parameter table is kept locally
if (!(_list1.Get(_x1)).equals("DELETE FROM parametro;")) { 
// Any line except the exact text "DELETE FROM parametro;" is executed. Variants of it, for example
// without the semicolon, still run.
starter._vsql.ExecNonQuery(BA.ObjectToString(_list1.Get(_x1)));
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("45439556","Error Import: "+Common.LastException(mostCurrent.activityBA).getMessage()+BA.ObjectToString(_list1.Get(_x1)),0);
 };
 }
};
starter._vsql.TransactionSuccessful();
starter._vsql.EndTransaction();
 };
utils._set_parametro(mostCurrent.activityBA,"CODIGO_CLIENTE","");
// The current time is stored in milliseconds since the epoch.
starter._vsql.ExecNonQuery("UPDATE configuracoes SET ULTIMA_DATA = "+BA.NumberToString(DateTime.getNow()));
try { 
// VACUUM runs only after the transaction has ended, because SQLite rejects VACUUM inside an open
// transaction. A failure here is only logged.
starter._vsql.ExecNonQuery("VACUUM");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("45439570",Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
public static void  _importar() throws Exception{
// Runs the receive state machine until its download wait. Export calls it, and the version check
// follows it.
ResumableSub_Importar rsub = new ResumableSub_Importar(null);
rsub.resume(processBA, null);
}
/**
 * Downloads a zip into the internal cache and extracts it. The file named after the user code is
 * read as a list of SQL lines and passed to _importa. There is no catch state in this sub, so an
 * exception here leaves resume.
 */
public static class ResumableSub_Importar extends BA.ResumableSub {
public ResumableSub_Importar(utilscomunicacao2 parent) {
this.parent = parent;
}
utilscomunicacao2 parent;
httpjob _j = null;
String _vpasta = "";
File.OutputStreamWrapper _outstream = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
mostCurrent._vprogressrec.Initialize(processBA,"",3,new int[]{starter._dcolor,Colors.RGB(56,142,60),Colors.Red,Colors.RGB(255,255,50)});
mostCurrent._activity.AddView(mostCurrent._vprogressrec.getObject(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(65),Common.DipToCurrent(230),Common.DipToCurrent(40),Common.DipToCurrent(40));
mostCurrent._vlabelreceberres.setText(BA.ObjectToCharSequence(""));
_j = new httpjob();
_vpasta = File.getDirInternalCache();
continue;

case 1:
this.state = 6;
// A carga.zip left over from an earlier run is deleted before downloading.
if (File.Exists(_vpasta,"carga.zip")) { 
this.state = 3;
}
continue;

case 3:
this.state = 6;
File.Delete(_vpasta,"carga.zip");
continue;

case 6:
this.state = 7;
_j._initialize(processBA,"",utilscomunicacao2.getObject());
// The timeout is 1500000 ms, 25 minutes, ten times the export timeout.
_j._getrequest().setTimeout(1500000);
// Sends vendor, password and app version as name/value pairs. State 29 resumes with the finished
// job.
_j._download2(_vendacesso+"Android.ImportarDados",new String[]{"vendedor",_vusuariocodigo,"senha",_vusuariosenha,"versao",starter._vappversao});
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 29;
return;

case 7:
this.state = 22;
if (_j._success) { 
this.state = 9;
continue;
}
this.state = 21;
continue;

case 9:
this.state = 10;
// The response stream is copied into carga.zip without appending, and the output is closed even if
// the copy throws.
_outstream = File.OpenOutput(_vpasta,"carga.zip",Common.False);
try { 
File.Copy2(_j._getinputstream().getObject(),_outstream.getObject());
 } finally { 
_outstream.Close();
 };
continue;

case 10:
this.state = 19;
if (File.Exists(_vpasta,"carga.zip")) { 
this.state = 12;
}
continue;

case 12:
this.state = 13;
continue;

case 13:
this.state = 18;
// An older extracted file for this user is deleted first, so ReadList sees only what this archive
// contains.
if (File.Exists(_vpasta+"/unZiped",_vusuariocodigo+".txt")) { 
this.state = 15;
}
continue;

case 15:
this.state = 18;
File.Delete(_vpasta+"/unZiped",_vusuariocodigo+".txt");
continue;

case 18:
this.state = 19;
// The archive must contain a file named after the user code, for example 123.txt for user 123.
// Each line of it is one SQL statement.
mostCurrent._ziparc.ABUnzip(_vpasta+"/carga.zip",_vpasta+"/unZiped");
_importa(File.ReadList(_vpasta+"/unZiped",_vusuariocodigo+".txt"));
continue;

case 19:
this.state = 22;
_j._release();
continue;

case 21:
this.state = 22;
// A failed download marks the phase as failed and imports nothing, so the local tables keep their
// old data.
_vprogresserro = Common.False;
mostCurrent._vlabelreceber.setText(BA.ObjectToCharSequence("Erro recebimento arquivo de dados...."));
_j._release();
continue;

case 22:
this.state = 23;
mostCurrent._vprogressrec.RemoveView();
continue;

case 23:
this.state = 28;
if (_vprogresserro) { 
this.state = 25;
continue;
}
this.state = 27;
continue;

case 25:
this.state = 28;
mostCurrent._vlabelreceberres.setTextColor(Colors.RGB(56,142,60));
mostCurrent._vlabelreceberres.setText(BA.ObjectToCharSequence(Common.Chr(0xf00c)));
continue;

case 27:
this.state = 28;
mostCurrent._vlabelreceberres.setTextColor(Colors.RGB(153,0,0));
mostCurrent._vlabelreceberres.setText(BA.ObjectToCharSequence(Common.Chr(0xf057)));
continue;

case 28:
this.state = -1;
// The flag is reset before the version check so that check starts with no recorded failure.
_vprogresserro = Common.True;
_verificarversao();
continue;

case 29:
this.state = 7;
_j = (httpjob) result[0];
continue;

default:
continue;
}
}
}
}
public static String  _marcacadastrosenviados() throws Exception{
// Removes every cliente_novo row in one transaction.
starter._vsql.BeginTransaction();
starter._vsql.ExecNonQuery("DELETE FROM cliente_novo");
starter._vsql.TransactionSuccessful();
starter._vsql.EndTransaction();
return "";
}
/**
 * All four statements run in one transaction after a successful ExportarDados. Every visit is set
 * to 'E' and every survey is deleted, whether or not it was in the payload.
 */
public static String  _marcaenviados() throws Exception{
starter._vsql.BeginTransaction();
starter._vsql.ExecNonQuery("UPDATE pedido set onAndroid = 0 where onAndroid = 1 ");
starter._vsql.ExecNonQuery("UPDATE visitas set enviado = 'E'");
starter._vsql.ExecNonQuery("DELETE FROM pesquisa_mercado");
starter._vsql.ExecNonQuery("DELETE FROM pedido_aprovacao WHERE status = 'N' or status = 'L'");
starter._vsql.TransactionSuccessful();
starter._vsql.EndTransaction();
return "";
}
public static void  _verificarversao() throws Exception{
// Runs the version-check state machine until its request wait.
ResumableSub_VerificarVersao rsub = new ResumableSub_VerificarVersao(null);
rsub.resume(processBA, null);
}
/**
 * Server replies reach the subs through WaitFor on "jobdone", and this handler itself does
 * nothing.
 */
public static String  _jobdone(httpjob _job) throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Posts an empty body to Android.VerificarVersao. The reply, with ".apk" removed, must parse as a
 * number, and it is compared with starter._vappversao. If it is larger, the user is asked whether
 * to update now. The phase always ends by showing its glyph, a toast, and re-enabling the action
 * bar.
 */
public static class ResumableSub_VerificarVersao extends BA.ResumableSub {
public ResumableSub_VerificarVersao(utilscomunicacao2 parent) {
this.parent = parent;
}
utilscomunicacao2 parent;
httpjob _j = null;
String _vresposta = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
break;

case 0:
this.state = 1;
mostCurrent._vprogressver.Initialize(processBA,"",3,new int[]{starter._dcolor,Colors.RGB(56,142,60),Colors.Red,Colors.RGB(255,255,50)});
mostCurrent._activity.AddView(mostCurrent._vprogressver.getObject(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(65),Common.DipToCurrent(280),Common.DipToCurrent(40),Common.DipToCurrent(40));
mostCurrent._vlabelversaores.setText(BA.ObjectToCharSequence(""));
_j = new httpjob();
_j._initialize(processBA,"",utilscomunicacao2.getObject());
_j._getrequest().setTimeout(150000);
_j._poststring(_vendacesso+"Android.VerificarVersao","");
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 21;
break;

case 1:
this.state = 14;
if (_j._success) { 
this.state = 3;
continue;
}
this.state = 13;
continue;

case 3:
this.state = 4;
_vresposta = _j._getstring();
continue;

case 4:
this.state = 11;
// A reply of "3.2.apk" against app version "3.1" gives 3.2 > 3.1 and shows the prompt. A reply
// equal to or lower than the app version skips it. A reply that is not numeric throws.
if (Double.parseDouble(_vresposta.replace(".apk",""))>Double.parseDouble(starter._vappversao)) { 
this.state = 6;
}
continue;

case 6:
this.state = 7;
continue;

case 7:
this.state = 10;
// Msgbox2 waits for the answer. Choosing "Sim" opens the update screen and closes this one. "Não"
// continues to the result display.
if (Common.Msgbox2(BA.ObjectToCharSequence("Uma nova vers\u00e3o est\u00e1 dispon\u00edvel, deseja atualizar agora?"),BA.ObjectToCharSequence("Nova vers\u00e3o"),"Sim","","N\u00e3o",(Bitmap)(Common.Null),mostCurrent.activityBA)==DialogResponse.POSITIVE) { 
this.state = 9;
}
continue;

case 9:
this.state = 10;
_j._release();
Common.StartActivity(processBA,utilsatualizaversao.getObject());
mostCurrent._activity.Finish();
continue;

case 10:
this.state = 11;
continue;

case 11:
this.state = 14;
continue;

case 13:
this.state = 14;
// A failed check is logged with the reply text.
Common.LogImpl("45505047","Verificando vers\u00e3o: "+_j._getstring(),0);
continue;

case 14:
this.state = 15;
_j._release();
mostCurrent._vprogressver.RemoveView();
continue;

case 15:
this.state = 20;
if (_vprogresserro) { 
this.state = 17;
continue;
}
this.state = 19;
continue;

case 17:
this.state = 20;
mostCurrent._vlabelversaores.setTextColor(Colors.RGB(56,142,60));
mostCurrent._vlabelversaores.setText(BA.ObjectToCharSequence(Common.Chr(0xf00c)));
continue;

case 19:
this.state = 20;
mostCurrent._vlabelversaores.setTextColor(Colors.RGB(153,0,0));
mostCurrent._vlabelversaores.setText(BA.ObjectToCharSequence(Common.Chr(0xf057)));
continue;

case 20:
this.state = -1;
Common.ToastMessageShow(BA.ObjectToCharSequence("Comunica\u00e7\u00e3o Encerrada..."),Common.False);
// Re-enables the action bar, so the home action can close the screen again now that the sync is
// over.
mostCurrent._acb.setEnabled(Common.True);
continue;

case 21:
this.state = 1;
_j = (httpjob) result[0];
continue;

default:
continue;
}
return;
}
}
}
}
