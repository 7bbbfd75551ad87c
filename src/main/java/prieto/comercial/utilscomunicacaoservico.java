/*
 * A background Android service that every five minutes asks the server whether sending is allowed
 * now, and if so uploads pending data from the local SQLite database. Sales users (type 1) upload
 * orders, visits and market surveys, while types above 1 upload approval decisions. The lifecycle
 * callbacks hand events to the BA runtime, which calls _service_start, which arms the timer. Each
 * timer tick runs ResumableSub_vTimer1_Tick, which may call _exportar. Both subs are state
 * machines that suspend on an HTTP post and resume when it ends, and they share static processBA,
 * mostCurrent and the starter module's database connection.
 */
package prieto.comercial;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import java.lang.reflect.Method;

/**
 * Android Service whose onCreate, start and onDestroy callbacks are forwarded to the BA runtime as
 * the events service_create, service_start and service_destroy, each followed by a matching
 * runHook call.
 */
public class utilscomunicacaoservico extends Service {
	/**
	 * Receiver that starts this service and nests the received intent under the extra
	 * b4a_internal_intent, so the start path can still reach it.
	 */
	public static class utilscomunicacaoservico_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (utilscomunicacaoservico) OnReceive **");
			Intent in = new Intent(context, utilscomunicacaoservico.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy. The resumable subs are built with a null parent,
     * but mostCurrent is static, so parent.mostCurrent still resolves; it must be non-null when
     * they reach _starter or _utils.
     */
    static utilscomunicacaoservico mostCurrent;
	/**
	 * One BA for the whole process, created on the first onCreate only; later creations of the
	 * service reuse it.
	 */
	public static BA processBA;
    private ServiceHelper _service;

    public static Class<?> getObject() {
		return utilscomunicacaoservico.class;
	}

    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // First creation only: builds the BA, runs main.initializeProcessGlobals by reflection
        // (any failure becomes a RuntimeException and aborts creation), loads this class's event
        // subs and initialises ServiceHelper.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "prieto.comercial", "prieto.comercial.utilscomunicacaoservico");
		    if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA))
            processBA.raiseEvent2(null, true, "CREATE", true, "prieto.comercial.utilscomunicacaoservico", processBA, _service, Common.Density);
        // When this returns false, service_create is not raised here; the deferred runnable in
        // onStartCommand is the other place that raises it.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (utilscomunicacaoservico) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);

}
		@Override
	public void onStart(Intent intent, int startId) {
		// Delegates to onStartCommand with zero flags and start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// If the starter helper does not take the start (returns false), it is queued until
    	// layout: that runnable raises service_create first, then the start, and then removes the
    	// wait.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (utilscomunicacaoservico) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // If the system kills the service, it is not recreated until a new start request arrives.
        return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * Raises service_start only when that sub is registered. If the sub takes a parameter, it gets
     * an IntentWrapper built by the helper from the start intent; otherwise it is raised with no
     * arguments.
     */
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (utilscomunicacaoservico) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	/**
	 * service_destroy is raised before processBA.service and mostCurrent are cleared, so the
	 * handler still runs with the service attached.
	 */
	@Override
	public void onDestroy() {
          super.onDestroy();
        BA.LogInfo("** Service (utilscomunicacaoservico) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
public Common __c = null;
public static long _vintervalo = 0L;
/**
 * Created uninitialised by _process_globals; _service_start initialises it once.
 */
public static Timer _vtimer1 = null;
/**
 * References to other modules. In this class only _starter, _utils and _dateutils are read, and
 * always through mostCurrent.
 */
public prieto.comercial.main _main = null;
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
public prieto.comercial.utilsconfiguracao _utilsconfiguracao = null;
public prieto.comercial.verdados _verdados = null;
public prieto.comercial.httputils2service _httputils2service = null;
/**
 * Starts a new export run. resume runs synchronously up to the first WaitFor or return, so this
 * call comes back while the HTTP post may still be pending.
 */
public static void _exportar() throws Exception{
ResumableSub_Exportar rsub = new ResumableSub_Exportar(null);
rsub.resume(processBA, null);
}

/**
 * state holds the next case to run and catchState the case to jump to when an exception is thrown,
 * 0 meaning rethrow. Every local lives in a field so it survives the suspension at WaitFor.
 */
public static class ResumableSub_Exportar extends BA.ResumableSub {
public ResumableSub_Exportar(prieto.comercial.utilscomunicacaoservico parent) {
this.parent = parent;
}
prieto.comercial.utilscomunicacaoservico parent;
/**
 * Each loop keeps a step and an inclusive last index, limit = rowCount - 1, so an empty cursor
 * gives -1 and the loop body never runs.
 */
int stepPedidos;
int limitPedidos;
int stepItens;
int limitItens;
int stepVisitas;
int limitVisitas;
int stepPesquisas;
int limitPesquisas;
int stepMarcas;
int limitMarcas;
int stepAprovacao;
int limitAprovacao;
boolean _vconectado = false;
String _vusuariocodigo = "";
String _vusuariosenha = "";
String _vendacesso = "";
SQL.CursorWrapper _vcursorpedidos = null;
SQL.CursorWrapper _vcursorvisitas = null;
SQL.CursorWrapper _vcursorpesquisa = null;
SQL.CursorWrapper _vcursorpedidosaprovacao = null;
List _vlistexportacao = null;
List _vlistexportacaopesquisa = null;
List _vlistexportacaovisita = null;
long _vdatelong = 0L;
SQL.CursorWrapper _vcursorcnx = null;
prieto.comercial.dateutils._period _vdiferenca = null;
long _vhora = 0L;
int _n = 0;
String _x = "";
int _vtotalminutos = 0;
int _vminutosparam = 0;
String _vdtpedido = "";
Map _mapapedido = null;
SQL.CursorWrapper _vcursoritens = null;
List _listaitens = null;
int _i = 0;
Map _mapaitem = null;
String _vdtent = "";
String _vquantkg = "";
Map _mapavisita = null;
Map _mapapesquisa = null;
JSONParser _vjson = null;
Map _vmap1 = null;
Map _vmap2 = null;
List _list1 = null;
int _y = 0;
String _vtext = "";
JSONParser.JSONGenerator _jsongenerator = null;
JSONParser.JSONGenerator _jsongeneratorvisita = null;
JSONParser.JSONGenerator _jsongeneratorpesquisa = null;
prieto.comercial.httpjob _j = null;
String _updatepedidos = "";
String _vultimavisita = "";
String _vultimapesquisa = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The outer loop re-enters the switch after a caught exception has redirected state to a catch
    // case.
    while (true) {
        try {
        while (true) {
		switch (state) {
			case -1:
return;

case 0:
this.state = 1;
_vconectado = false;
_vlistexportacao = new List();
_vlistexportacaopesquisa = new List();
_vlistexportacaovisita = new List();
break;

case 1:
this.state = 4;
// Mobile data reported as CONNECTED, or the wifi_on system setting equal to "1", counts as online.
// Otherwise the run ends at case 9 without touching the database.
if (Phone.GetDataState().equals("CONNECTED")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_vconectado = true;
break;

case 4:
this.state = 7;
if (Phone.GetSettings("wifi_on").equals(BA.NumberToString(1))) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_vconectado = true;
break;

case 7:
this.state = 10;
if (!_vconectado) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
return;

case 10:
this.state = 11;
// Only the first row of CONFIGURACOES is read. It supplies the user code, the password and the
// server base address used for every request in this run.
_vcursorcnx = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent.mostCurrent._starter._vsql.ExecQuery("SELECT * FROM CONFIGURACOES"));
_vcursorcnx.setPosition(0);
_vusuariocodigo = _vcursorcnx.GetString("CD_USUARIO");
_vusuariosenha = _vcursorcnx.GetString("DS_SENHA");
break;

case 11:
this.state = 16;
// ID_AMBIENTE "N" selects END_ACESSO; any other value selects END_AMBIENTE.
if (_vcursorcnx.GetString("ID_AMBIENTE").equals("N")) { 
this.state = 13;
}else {
this.state = 15;
}
break;

case 13:
this.state = 16;
_vendacesso = _vcursorcnx.GetString("END_ACESSO");
break;

case 15:
this.state = 16;
_vendacesso = _vcursorcnx.GetString("END_AMBIENTE");
break;

case 16:
this.state = 17;
_vcursorcnx.Close();
break;

case 17:
this.state = 22;
// Reopens Database.db3 under the starter's path if the shared connection is not initialised.
if (!parent.mostCurrent._starter._vsql.IsInitialized()) { 
this.state = 19;
}
break;

case 19:
this.state = 22;
parent.mostCurrent._starter._vsql.Initialize(parent.mostCurrent._starter._vpathdb,"Database.db3",false);
break;

case 22:
this.state = 23;
_vlistexportacao.Initialize();
_vlistexportacaovisita.Initialize();
_vlistexportacaopesquisa.Initialize();
_vcursorvisitas = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent.mostCurrent._starter._vsql.ExecQuery("SELECT * FROM VISITAS WHERE enviado <> 'E'"));
_vcursorpesquisa = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent.mostCurrent._starter._vsql.ExecQuery("SELECT * FROM pesquisa_mercado"));
_vcursorpedidos = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent.mostCurrent._starter._vsql.ExecQuery("SELECT * FROM PEDIDO WHERE onAndroid = 1"));
_vcursorpedidosaprovacao = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent.mostCurrent._starter._vsql.ExecQuery("SELECT * FROM pedido_aprovacao WHERE status='L' or status ='N'"));
// rows recorded after this point are not in this run, so they are not marked sent
_vultimavisita = parent.mostCurrent._starter._vsql.ExecQuerySingleResult("SELECT MAX(rowid) FROM VISITAS");
_vultimapesquisa = parent.mostCurrent._starter._vsql.ExecQuerySingleResult("SELECT MAX(rowid) FROM pesquisa_mercado");
break;

case 23:
this.state = 26;
// The run stops only when all four tables have nothing pending. A single non-empty cursor is
// enough to continue, even one that the current user type's branch does not use.
if (_vcursorpedidos.getRowCount()==0 && _vcursorvisitas.getRowCount()==0 && _vcursorpesquisa.getRowCount()==0 && _vcursorpedidosaprovacao.getRowCount()==0) { 
this.state = 25;
}
break;

case 25:
this.state = 26;
return;

case 26:
//user type 1 sends orders, visits and surveys; above 1 sends approvals
this.state = 162;
// A type below 1 matches neither branch and goes straight to the end state 162.
if (parent.mostCurrent._starter._vtipousuario==1) { 
this.state = 28;
}else if(parent.mostCurrent._starter._vtipousuario>1) { 
this.state = 142;
}
break;

case 28:
this.state = 29;
_vcursorpedidos = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent.mostCurrent._starter._vsql.ExecQuery("SELECT * FROM PEDIDO WHERE onAndroid = 1"));
parent.mostCurrent._starter._vsql.BeginTransaction();
// Every order's envioAutomatico is cleared first, so the only orders flagged 'S' are those fully
// packed in this run, and only those are marked sent after success.
parent.mostCurrent._starter._vsql.ExecNonQuery("UPDATE pedido set envioAutomatico = ''");
parent.mostCurrent._starter._vsql.TransactionSuccessful();
parent.mostCurrent._starter._vsql.EndTransaction();
break;

case 29:
this.state = 66;
if (_vcursorpedidos.getRowCount()>0) { 
this.state = 31;
}
break;

case 31:
this.state = 32;
DateTime.setDateFormat("dd/MM/yyyy");
break;

case 32:
//loop over the orders
this.state = 65;
this.stepPedidos = 1;
this.limitPedidos = _vcursorpedidos.getRowCount()-1;
_n = 0;
this.state = 163;
break;

case 163:
this.state = 65;
// With step 1 this is just _n <= limit. Example: 3 rows give limit 2, so _n runs 0, 1, 2; case 164
// then steps it to 3 and the loop exits to 65.
if ((this.stepPedidos > 0 && _n <= this.limitPedidos) || (this.stepPedidos < 0 && _n >= this.limitPedidos)) this.state = 34;
break;

case 164:
this.state = 163;
_n = _n + this.stepPedidos;
break;

case 34:
this.state = 35;
// Setting catch state 62 before the age check means an unparsable date or parameter also skips
// just this order.
this.catchState = 62;
_vcursorpedidos.setPosition(_n);
_x = _vcursorpedidos.GetString("dataPedidoLocal");
// The stored value is split at its first space into a date and a time. A value with no space makes
// indexOf return -1 and substring(0, -1) throws into catch state 62.
_vhora = DateTime.DateTimeParse(_x.substring(0,_x.indexOf(" ")),_x.substring(_x.indexOf(" ")+1));
_vdiferenca = parent.mostCurrent._dateutils._periodbetween(processBA,_vhora,DateTime.getNow());
// Only the period's Minutes and Hours enter the total; for example, 2 h 15 min gives 135.
_vtotalminutos = _vdiferenca.Minutes+_vdiferenca.Hours*60;
// The parameter is parsed as a double and truncated, so "30.9" gives 30. A non-numeric value
// throws into catch state 62.
_vminutosparam = (int) Double.parseDouble(parent.mostCurrent._utils._get_parametro(processBA,"TEMPO_TRANSMISSAO_PEDIDO"));
break;

case 35:
this.state = 64;
this.catchState = 0;
// An order whose age is at most the TEMPO_TRANSMISSAO_PEDIDO minutes waits for a later run. With
// 30, an order 30 minutes old is skipped and one 31 minutes old is packed.
if (_vtotalminutos>_vminutosparam) { 
this.state = 37;
}
break;

case 37:
this.state = 38;
break;

case 38:
this.state = 63;
// While catchState is 62, an exception anywhere in building this order or its items jumps to case
// 62. That skips the order: it is not flagged, so it stays unsent, and the other orders go on.
this.catchState = 62;
this.state = 40;
break;

case 40:
this.state = 41;
this.catchState = 62;
_mapapedido = new Map();
_mapapedido.Initialize();
DateTime.setDateFormat("dd/MM/yyyy");
DateTime.setTimeFormat("HH:mm:ss");
// dataPedidoLocal is read as its first 10 characters in dd/MM/yyyy plus the trimmed rest in
// HH:mm:ss, then formatted back as "date time" with the same formats.
_vdatelong = DateTime.DateTimeParse(_vcursorpedidos.GetString("dataPedidoLocal").substring(0,10),_vcursorpedidos.GetString("dataPedidoLocal").substring(10).trim());
_vdtpedido = DateTime.Date(_vdatelong)+" "+DateTime.Time(_vdatelong);
_mapapedido.Put("cliente",_vcursorpedidos.GetString("cliente").trim());
_mapapedido.Put("empresa",_vcursorpedidos.GetString("empresa").trim());
_mapapedido.Put("operacaoVenda",_vcursorpedidos.GetString("operacaoVenda").trim());
_mapapedido.Put("filial",_vcursorpedidos.GetString("filial").trim());
_mapapedido.Put("ies_finalidade",_vcursorpedidos.GetString("ies_finalidade").trim());
// The seller code comes from the configuration row, not from the order.
_mapapedido.Put("vendedor",_vusuariocodigo);
_mapapedido.Put("dataPedidoLocal",_vdtpedido);
_mapapedido.Put("totalPedido",_vcursorpedidos.GetString("totalPedido").trim());
_mapapedido.Put("observacao",_vcursorpedidos.GetString("observacao").trim());
_mapapedido.Put("ordemFornecimento",_vcursorpedidos.GetString("ordemFornecimento").trim());
_mapapedido.Put("frete",_vcursorpedidos.GetString("frete").trim());
_mapapedido.Put("status",_vcursorpedidos.GetString("status").trim());
_mapapedido.Put("tabelaPreco",_vcursorpedidos.GetString("tabelaPreco").trim());
_mapapedido.Put("condicaoPagto",_vcursorpedidos.GetString("condicaoPagto").trim());
_mapapedido.Put("motivoBloqueio",_vcursorpedidos.GetString("motivoBloqueio").trim());
// Several JSON keys differ from their columns: tipo comes from tipoPedido, prazoEntrega from
// dataEmbarque and id_pedido from pedidoLocal.
_mapapedido.Put("tipo",_vcursorpedidos.GetString("tipoPedido").trim());
_mapapedido.Put("idEndereco",_vcursorpedidos.GetString("idEndereco").trim());
_mapapedido.Put("prazoEntrega",_vcursorpedidos.GetString("dataEmbarque").trim());
_mapapedido.Put("idCondFat",_vcursorpedidos.GetString("idCondFat").trim());
_mapapedido.Put("id_pedido",_vcursorpedidos.GetString("pedidoLocal").trim());
_mapapedido.Put("tipoFrete",_vcursorpedidos.GetString("tipoFrete").trim());
_vcursoritens = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent.mostCurrent._starter._vsql.ExecQuery("SELECT * FROM pedido_item WHERE pedidoLocal="+_vcursorpedidos.GetString("pedidoLocal").trim()));
_listaitens = new List();
_listaitens.Initialize();
break;

case 41:
//loop over the items of the current order
this.state = 60;
this.stepItens = 1;
this.limitItens = _vcursoritens.getRowCount()-1;
_i = 0;
this.state = 165;
break;

case 165:
this.state = 60;
if ((this.stepItens > 0 && _i <= this.limitItens) || (this.stepItens < 0 && _i >= this.limitItens)) this.state = 43;
break;

case 166:
this.state = 165;
_i = _i + this.stepItens;
break;

case 43:
this.state = 44;
_mapaitem = new Map();
_mapaitem.Initialize();
_vcursoritens.setPosition(_i);
DateTime.setDateFormat("dd/MM/yyyy");
break;

case 44:
this.state = 49;
// An empty prazoVencimento is sent as ""; otherwise it is parsed as dd/MM/yyyy and formatted back
// the same way.
if (!_vcursoritens.GetString("prazoVencimento").equals("")) { 
this.state = 46;
}else {
this.state = 48;
}
break;

case 46:
this.state = 49;
_vdatelong = DateTime.DateParse(_vcursoritens.GetString("prazoVencimento").trim());
_vdtent = DateTime.Date(_vdatelong);
break;

case 48:
this.state = 49;
_vdtent = "";
break;

case 49:
this.state = 50;
_vquantkg = "";
break;

case 50:
this.state = 53;
// A NULL quantidadeKG is sent as an empty string; otherwise the trimmed value is sent.
if (_vcursoritens.GetString("quantidadeKG")!= null) { 
this.state = 52;
}
break;

case 52:
this.state = 53;
_vquantkg = _vcursoritens.GetString("quantidadeKG").trim();
break;

case 53:
this.state = 54;
_mapaitem.Put("empresa",_vcursorpedidos.GetString("empresa").trim());
_mapaitem.Put("sequencia",_vcursoritens.GetString("sequencia").trim());
_mapaitem.Put("produto",_vcursoritens.GetString("produto").trim());
_mapaitem.Put("preco",_vcursoritens.GetString("preco").trim());
_mapaitem.Put("precoBase",_vcursoritens.GetString("precoBase").trim());
_mapaitem.Put("quantidade",_vcursoritens.GetString("quantidade").trim());
_mapaitem.Put("quantidadeKG",_vquantkg);
_mapaitem.Put("prazoVencimento",_vdtent);
// idEncarte is passed untrimmed, as read from the cursor.
_mapaitem.Put("idEncarte",_vcursoritens.GetString("idEncarte"));
break;

case 54:
this.state = 59;
// With an expiry date, the note becomes "Data validade produto: <date> - Obs: <obs>"; without one,
// it is just the trimmed obs.
if (!_vdtent.equals("")) { 
this.state = 56;
}else {
this.state = 58;
}
break;

case 56:
this.state = 59;
_mapaitem.Put("observacao","Data validade produto: "+_vdtent+" - Obs: "+_vcursoritens.GetString("obs").trim());
break;

case 58:
this.state = 59;
_mapaitem.Put("observacao",_vcursoritens.GetString("obs").trim());
break;

case 59:
this.state = 166;
_listaitens.Add(_mapaitem.getObject());
break;

case 60:
this.state = 63;
_vcursoritens.Close();
// The order is added to the upload list and flagged 'S' only after it and all its items have been
// built. An exception earlier leaves it out of the list and unflagged.
_mapapedido.Put("itens",_listaitens.getObject());
_vlistexportacao.Add(_mapapedido.getObject());
parent.mostCurrent._starter._vsql.BeginTransaction();
parent.mostCurrent._starter._vsql.ExecNonQuery2("UPDATE pedido set envioAutomatico = 'S' WHERE TRIM(pedidoLocal) = ?",Common.ArrayToList(new Object[] {_vcursorpedidos.GetString("pedidoLocal").trim()}));
parent.mostCurrent._starter._vsql.TransactionSuccessful();
parent.mostCurrent._starter._vsql.EndTransaction();
break;

case 62:
//an order that can't be read is skipped
this.state = 63;
this.catchState = 0;
break;

case 63:
this.state = 64;
this.catchState = 0;
break;

case 64:
this.state = 164;
break;

case 65:
this.state = 66;
break;

case 66:
this.state = 79;
// Visits are packed only when the orders cursor also has rows; with no pending orders, no visit is
// read in this run.
if (_vcursorvisitas.getRowCount()>0 && _vcursorpedidos.getRowCount()>0) { 
this.state = 68;
}
break;

case 68:
this.state = 69;
break;

case 69:
//loop over the visits
this.state = 78;
this.stepVisitas = 1;
this.limitVisitas = _vcursorvisitas.getRowCount()-1;
_n = 0;
this.state = 167;
break;

case 167:
this.state = 78;
if ((this.stepVisitas > 0 && _n <= this.limitVisitas) || (this.stepVisitas < 0 && _n >= this.limitVisitas)) this.state = 71;
break;

case 168:
this.state = 167;
_n = _n + this.stepVisitas;
break;

case 71:
this.state = 72;
break;

case 72:
this.state = 77;
// Any exception while reading a visit jumps to case 76, which returns and ends the whole run
// before anything is posted.
this.catchState = 76;
this.state = 74;
break;

case 74:
this.state = 77;
this.catchState = 76;
_mapavisita = new Map();
_mapavisita.Initialize();
_vcursorvisitas.setPosition(_n);
_mapavisita.Put("cliente",_vcursorvisitas.GetString("cliente").trim());
_mapavisita.Put("data",_vcursorvisitas.GetString("data").trim());
_mapavisita.Put("motivo",_vcursorvisitas.GetString("motivo").trim());
_mapavisita.Put("id_pedido",_vcursorvisitas.GetString("pedido").trim());
_mapavisita.Put("latitude",_vcursorvisitas.GetString("latitude").trim());
_mapavisita.Put("longitude",_vcursorvisitas.GetString("longitude").trim());
_mapavisita.Put("observacao",_vcursorvisitas.GetString("observacao").trim());
_vlistexportacaovisita.Add(_mapavisita.getObject());
break;

case 76:
this.state = 77;
this.catchState = 0;
return;

case 77:
this.state = 168;
this.catchState = 0;
break;

case 78:
this.state = 79;
break;

case 79:
this.state = 96;
if (_vcursorpesquisa.getRowCount()>0) { 
this.state = 81;
}
break;

case 81:
this.state = 82;
break;

case 82:
//loop over the market surveys
this.state = 95;
this.stepPesquisas = 1;
this.limitPesquisas = _vcursorpesquisa.getRowCount()-1;
_n = 0;
this.state = 169;
break;

case 169:
this.state = 95;
if ((this.stepPesquisas > 0 && _n <= this.limitPesquisas) || (this.stepPesquisas < 0 && _n >= this.limitPesquisas)) this.state = 84;
break;

case 170:
this.state = 169;
_n = _n + this.stepPesquisas;
break;

case 84:
this.state = 85;
break;

case 85:
this.state = 94;
// As with visits, any exception while reading a survey or its JSON jumps to case 93 and ends the
// run unsent.
this.catchState = 93;
this.state = 87;
break;

case 87:
this.state = 88;
this.catchState = 93;
_vcursorpesquisa.setPosition(_n);
_mapapesquisa = new Map();
_mapapesquisa.Initialize();
// The survey date is converted from yyyy-MM-dd to dd/MM/yyyy by the utils module.
_mapapesquisa.Put("data",parent.mostCurrent._utils._convertdate(processBA,_vcursorpesquisa.GetString("data").trim(),"yyyy-MM-dd","dd/MM/yyyy"));
_mapapesquisa.Put("cliente",_vcursorpesquisa.GetString("cliente").trim());
_mapapesquisa.Put("produto",_vcursorpesquisa.GetString("produto").trim());
_vjson = new JSONParser();
_vmap2 = new Map();
// The dados column holds a JSON array of objects; the brand loop maps each entry's CD_MARCA, VALOR
// and DATAFAB to marca, preco and datafab.
_vjson.Initialize(_vcursorpesquisa.GetString("dados"));
_list1 = _vjson.NextArray();
// The item list from the orders loop is replaced by a new list for each survey's brand entries.
_listaitens = new List();
_listaitens.Initialize();
break;

case 88:
//loop over the brands of the current survey
this.state = 91;
this.stepMarcas = 1;
this.limitMarcas = _list1.getSize()-1;
_y = 0;
this.state = 171;
break;

case 171:
this.state = 91;
if ((this.stepMarcas > 0 && _y <= this.limitMarcas) || (this.stepMarcas < 0 && _y >= this.limitMarcas)) this.state = 90;
break;

case 172:
this.state = 171;
_y = _y + this.stepMarcas;
break;

case 90:
this.state = 172;
_vmap1 = AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_list1.Get(_y)));
_vmap2.Initialize();
_vmap2.Put("marca",_vmap1.Get("CD_MARCA"));
_vmap2.Put("preco",_vmap1.Get("VALOR"));
_vmap2.Put("datafab",_vmap1.Get("DATAFAB"));
_listaitens.Add(_vmap2.getObject());
break;

case 91:
this.state = 94;
_mapapesquisa.Put("dadospesquisa",_listaitens.getObject());
_vlistexportacaopesquisa.Add(_mapapesquisa.getObject());
break;

case 93:
this.state = 94;
this.catchState = 0;
return;

case 94:
this.state = 170;
this.catchState = 0;
break;

case 95:
this.state = 96;
break;

case 96:
this.state = 140;
// A post is made only if some list has entries. If every pending order was too recent and there
// were no visits or surveys, nothing is sent.
if (_vlistexportacao.getSize()>0 || _vlistexportacaovisita.getSize()>0 || _vlistexportacaopesquisa.getSize()>0) { 
this.state = 98;
}
break;

case 98:
this.state = 99;
// The form body always holds vendedor, URL-encoded senha, versao and quantidadepedidos; dados,
// visitas and pesquisas are added as URL-encoded JSON only when their lists are non-empty.
// Example: 2 orders alone give vendedor=..&senha=..&versao=..&quantidadepedidos=2&dados=...
_vtext = "vendedor="+_vusuariocodigo;
_vtext = _vtext+"&senha="+parent.mostCurrent._utils._encodeurl(processBA,_vusuariosenha);
_vtext = _vtext+"&versao="+parent.mostCurrent._starter._vappversao;
_vtext = _vtext+"&quantidadepedidos="+BA.NumberToString(_vlistexportacao.getSize());
break;

case 99:
this.state = 102;
if (_vlistexportacao.getSize()>0) { 
this.state = 101;
}
break;

case 101:
this.state = 102;
_jsongenerator = new JSONParser.JSONGenerator();
_jsongenerator.Initialize2(_vlistexportacao);
_vtext = _vtext+"&dados="+parent.mostCurrent._utils._encodeurl(processBA,_jsongenerator.ToString());
break;

case 102:
this.state = 105;
if (_vlistexportacaovisita.getSize()>0) { 
this.state = 104;
}
break;

case 104:
this.state = 105;
_jsongeneratorvisita = new JSONParser.JSONGenerator();
_jsongeneratorvisita.Initialize2(_vlistexportacaovisita);
_vtext = _vtext+"&visitas="+parent.mostCurrent._utils._encodeurl(processBA,_jsongeneratorvisita.ToString());
break;

case 105:
this.state = 108;
if (_vlistexportacaopesquisa.getSize()>0) { 
this.state = 107;
}
break;

case 107:
this.state = 108;
_jsongeneratorpesquisa = new JSONParser.JSONGenerator();
_jsongeneratorpesquisa.Initialize2(_vlistexportacaopesquisa);
_vtext = _vtext+"&pesquisas="+parent.mostCurrent._utils._encodeurl(processBA,_jsongeneratorpesquisa.ToString());
break;

case 108:
this.state = 123;
// Catch case 122 only logs, so a failure writing the local copy never stops the post.
this.catchState = 122;
this.state = 110;
break;

case 110:
this.state = 111;
this.catchState = 122;
break;

case 111:
this.state = 120;
if (File.getExternalWritable()) { 
this.state = 113;
}
break;

case 113:
this.state = 114;
break;

case 114:
this.state = 119;
if (!File.Exists(File.getDirRootExternal(),"PEDIDOS_ENVIADOS")) { 
this.state = 116;
}
break;

case 116:
this.state = 119;
File.MakeDir(File.getDirRootExternal(),"PEDIDOS_ENVIADOS");
break;

case 119:
//keeps a copy of the request, without the password, in a file named after the current date and time
this.state = 120;
// The length of the vendedor-plus-senha prefix is cut off the body and vendedor is written back in
// front, so the saved URL keeps every parameter except senha.
File.WriteString(File.getDirRootExternal()+"/PEDIDOS_ENVIADOS",DateTime.Date(DateTime.getNow()).replace("/","-")+"-"+DateTime.Time(DateTime.getNow()).replace(":","-")+".TXT",_vendacesso+"Android.ExportarDados?"+"vendedor="+_vusuariocodigo+_vtext.substring(("vendedor="+_vusuariocodigo+"&senha="+parent.mostCurrent._utils._encodeurl(processBA,_vusuariosenha)).length()));
break;

case 120:
this.state = 123;
break;

case 122:
this.state = 123;
this.catchState = 0;
Common.LogImpl("435258636",Common.LastException(processBA).getMessage(),0);
break;

case 123:
this.state = 124;
this.catchState = 0;
_j = new prieto.comercial.httpjob();
_j._initialize(processBA,"",utilscomunicacaoservico.getObject());
// The timeout is 150000 ms, that is 150 seconds.
_j._getrequest().setTimeout(150000);
_j._poststring(_vendacesso+"Android.ExportarDados",_vtext);
// The sub suspends here. When jobdone fires for _j, resume is called again with the job in
// result[0], entering case 173.
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 173;
return;

case 173:
this.state = 124;
_j = (prieto.comercial.httpjob) result[0];
break;

case 124:
this.state = 139;
if (_j._success) { 
this.state = 126;
}else {
this.state = 138;
}
break;

case 126:
this.state = 127;
// All marks share one transaction. Orders flagged 'S' get onAndroid 0, visits up to the saved
// maximum rowid get enviado 'E', and surveys up to the saved maximum rowid are deleted.
parent.mostCurrent._starter._vsql.BeginTransaction();
break;

case 127:
this.state = 130;
if (_vlistexportacao.getSize()>0) { 
this.state = 129;
}
break;

case 129:
this.state = 130;
parent.mostCurrent._starter._vsql.ExecNonQuery("UPDATE pedido set onAndroid = 0 where onAndroid = 1 and envioAutomatico = 'S'");
break;

case 130:
this.state = 133;
if (_vlistexportacaovisita.getSize()>0) { 
this.state = 132;
}
break;

case 132:
this.state = 133;
// Example: with a saved maximum of 12, rows 1 to 12 are marked 'E', including rows that were
// already 'E'.
parent.mostCurrent._starter._vsql.ExecNonQuery2("UPDATE visitas set enviado = 'E' WHERE rowid <= ?",Common.ArrayToList(new Object[] {_vultimavisita}));
break;

case 133:
this.state = 136;
if (_vlistexportacaopesquisa.getSize()>0) { 
this.state = 135;
}
break;

case 135:
this.state = 136;
// The survey rows that were read are deleted after a successful send.
parent.mostCurrent._starter._vsql.ExecNonQuery2("DELETE FROM pesquisa_mercado WHERE rowid <= ?",Common.ArrayToList(new Object[] {_vultimapesquisa}));
break;

case 136:
this.state = 139;
parent.mostCurrent._starter._vsql.TransactionSuccessful();
parent.mostCurrent._starter._vsql.EndTransaction();
_j._release();
break;

case 138:
this.state = 139;
// Nothing is marked on failure, so the same rows are read again on the next tick; envioAutomatico
// is reset at that run's start.
_j._release();
break;

case 139:
this.state = 140;
break;

case 140:
this.state = 162;
break;

case 142:
this.state = 143;
_updatepedidos = "";
_vcursorpedidosaprovacao = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent.mostCurrent._starter._vsql.ExecQuery("SELECT * FROM pedido_aprovacao WHERE status = 'N' or status = 'L'"));
break;

case 143:
this.state = 152;
if (_vcursorpedidosaprovacao.getRowCount()>0) { 
this.state = 145;
}else {
this.state = 151;
}
break;

case 145:
this.state = 146;
break;

case 146:
//loop over the approvals, building "pedido,status;" pairs
this.state = 149;
this.stepAprovacao = 1;
this.limitAprovacao = _vcursorpedidosaprovacao.getRowCount()-1;
_n = 0;
this.state = 174;
break;

case 174:
this.state = 149;
if ((this.stepAprovacao > 0 && _n <= this.limitAprovacao) || (this.stepAprovacao < 0 && _n >= this.limitAprovacao)) this.state = 148;
break;

case 175:
this.state = 174;
_n = _n + this.stepAprovacao;
break;

case 148:
this.state = 175;
_vcursorpedidosaprovacao.setPosition(_n);
// Builds "pedidoLocal,status;" pairs from untrimmed values. For example, order 15 with status L
// and order 16 with status N give "15,L;16,N;".
_updatepedidos = _updatepedidos+_vcursorpedidosaprovacao.GetString("pedidoLocal")+","+_vcursorpedidosaprovacao.GetString("status")+";";
break;

case 149:
this.state = 152;
break;

case 151:
this.state = 152;
// Runs only when no approval row is pending, so no request is made.
Common.ToastMessageShow(BA.ObjectToCharSequence("Nenhum pedido a ser enviado."),true);
break;

case 152:
this.state = 161;
if (_updatepedidos.length()>0) { 
this.state = 154;
}
break;

case 154:
this.state = 155;
_vtext = "vendedor="+_vusuariocodigo;
_vtext = _vtext+"&versao="+parent.mostCurrent._starter._vappversao;
_vtext = _vtext+"&quantidadepedidos=0";
// The approval body puts senha after versao, adds aprovacao=true, and appends the pair list raw,
// without URL encoding.
_vtext = _vtext+"&senha="+parent.mostCurrent._utils._encodeurl(processBA,_vusuariosenha)+"&aprovacao=true&dados=";
_vtext = _vtext+_updatepedidos;
_j = new prieto.comercial.httpjob();
_j._initialize(processBA,"",utilscomunicacaoservico.getObject());
_j._getrequest().setTimeout(150000);
_j._poststring(_vendacesso+"Android.ExportarDados",_vtext);
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 176;
return;

case 176:
this.state = 155;
_j = (prieto.comercial.httpjob) result[0];
break;

case 155:
this.state = 160;
if (_j._success) { 
this.state = 157;
}else {
this.state = 159;
}
break;

case 157:
this.state = 160;
parent.mostCurrent._starter._vsql.BeginTransaction();
// instr looks for ";pedido,status;" inside ';' plus the sent list, so only the exact pairs sent
// are deleted. With "15,L;16,N;", a row 15/L matches, but a row 15/N saved meanwhile does not.
parent.mostCurrent._starter._vsql.ExecNonQuery2("DELETE FROM pedido_aprovacao WHERE (status = 'N' or status = 'L') AND instr(';' || ?, ';' || pedidoLocal || ',' || status || ';') > 0",Common.ArrayToList(new Object[] {_updatepedidos}));
parent.mostCurrent._starter._vsql.TransactionSuccessful();
parent.mostCurrent._starter._vsql.EndTransaction();
_j._release();
break;

case 159:
this.state = 160;
// On failure only the error is logged and no row changes, so the pairs are sent again on a later
// tick.
Common.LogImpl("435258697","Exportando dados: "+_j._errormessage,0);
_j._release();
break;

case 160:
this.state = 161;
break;

case 161:
this.state = 162;
break;

case 162:
this.state = -1;
break;

default:
break;
            }
        }
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Runs once when the process globals are set up: resets the interval and creates the timer, still
 * uninitialised.
 */
public static String  _process_globals() throws Exception{
_vintervalo = 0L;
_vtimer1 = new Timer();
return "";
}
/**
 * The first start creates and enables the 300000 ms (5 minute) timer, which raises vTimer1_Tick.
 * Later starts keep it.
 */
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
if (!_vtimer1.IsInitialized()) { 
_vtimer1.Initialize(processBA,"vTimer1",300000L);
_vtimer1.setEnabled(true);
}
return "";
}
/**
 * Each tick starts a new, independent run, even if an earlier run is still waiting on its post.
 */
public static void  _vtimer1_tick() throws Exception{
ResumableSub_vTimer1_Tick rsub = new ResumableSub_vTimer1_Tick(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_vTimer1_Tick extends BA.ResumableSub {
public ResumableSub_vTimer1_Tick(prieto.comercial.utilscomunicacaoservico parent) {
this.parent = parent;
}
prieto.comercial.utilscomunicacaoservico parent;
prieto.comercial.httpjob _j = null;
String _vresposta = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

            case 0:
                state = 1;
break;

case 1:
this.state = 6;
// An empty USUARIO_ACESSO parameter ends the tick before any request is made.
if (parent.mostCurrent._utils._get_parametro(processBA,"USUARIO_ACESSO").equals("")) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
_j = new prieto.comercial.httpjob();
_j._initialize(processBA,"",utilscomunicacaoservico.getObject());
_j._getrequest().setTimeout(150000);
// Posts the seller code to ENDERECO_ACESSO plus EXT.ValidarHorario; the export runs only if the
// response body is exactly "true".
_j._poststring(parent.mostCurrent._utils._get_parametro(processBA,"ENDERECO_ACESSO")+"EXT.ValidarHorario","vendedor="+parent.mostCurrent._utils._get_parametro(processBA,"USUARIO_ACESSO"));
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 19;
return;

case 19:
this.state = 7;
_j = (prieto.comercial.httpjob) result[0];
break;

case 7:
this.state = 18;
if (_j._success) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_vresposta = _j._getstring();
Common.ProgressDialogHide();
break;

case 10:
this.state = 17;
if ((_vresposta).equals("true")) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
_j._release();
break;

case 13:
this.state = 16;
// While FORM_PEDIDO_CARREGADO is 'S', the export is skipped on this tick and tried again on the
// next one.
if (!parent.mostCurrent._utils._get_parametro(processBA,"FORM_PEDIDO_CARREGADO").equals("S")) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
// _exportar returns at its own first suspension, so this tick ends without waiting for the upload
// to finish.
_exportar();
break;

case 16:
this.state = 17;
break;

case 17:
this.state = 18;
break;

case 18:
this.state = -1;
// Reached on every path after the request, whether the post failed or the answer was not "true".
_j._release();
break;

default:
break;
            }
        }
    }
}
/**
 * Left empty: job results are handled where each WaitFor on jobdone resumes its resumable sub.
 */
public static void  _jobdone(prieto.comercial.httpjob _job) throws Exception{
}
/**
 * Empty handlers for the service_create and service_destroy events raised by the lifecycle
 * callbacks.
 */
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
}
