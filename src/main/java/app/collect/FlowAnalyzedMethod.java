/*
 * Runs a frame-based data-flow analysis over this method body with a SimpleInterpreter, then hands
 * the body to the delegate visitor if there is one. Analysis failures are rethrown as
 * IllegalArgumentException, carrying a trace that TraceFormatter writes from the method and the
 * analyzer.
 */
package app.collect;

import java.io.PrintWriter;
import java.io.StringWriter;

public final
class FlowAnalyzedMethod extends MethodBody
{
public final
DelegatingVisitor delegate;
@Override
public final
void analyze()
{
	final var
	that = new FrameAnalyzer(new SimpleInterpreter());
	try
	{
		that.run(this);
	}
	catch( 
	IndexOutOfBoundsException ex  )
	{
		// An out-of-range index with both limits at zero means the limits were never set, so a
		// plain message is thrown without the trace.
		if( maxLocals == 0 && maxStack == 0 )
		{
			throw new IllegalArgumentException("Data flow checking option requires valid, non zero maxLocals and maxStack.",ex);
		}
		final var
		bbff = new StringWriter();
		final var
		that0 = new PrintWriter(bbff,true);
		TraceFormatter.format(this,that,that0);
		that0.close();
		throw new IllegalArgumentException(ex.getMessage() + " " + bbff.toString(),ex);
	}
	
	catch( 
	FlowAnalysisException ex  )
	{
		final var
		bbff = new StringWriter();
		final var
		that0 = new PrintWriter(bbff,true);
		TraceFormatter.format(this,that,that0);
		that0.close();
		throw new IllegalArgumentException(ex.getMessage() + " " + bbff.toString(),ex);
	}
	final var
	that1 = delegate;
	if( that1 != null )
	{
		acceptDelegate(that1);
	}
	return;
	
}

public 
FlowAnalyzedMethod(int api,int src,DelegatingVisitor adaptee,String owner,String name)
{
	super(api,src,owner,name,null);
	delegate = adaptee;
}
}
