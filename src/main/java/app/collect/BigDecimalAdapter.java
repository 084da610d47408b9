package app.collect;

import java.io.IOException;
import java.math.BigDecimal;

import com.google.gson.JsonParseException;

public final
class BigDecimalAdapter extends ValueCodec
{
@Override
public final
void write(JsonWriter jw,Object oVal) throws IOException
{
	jw.value((BigDecimal)oVal);
}
@Override
public final
Object read(final JsonReader jr){
BigDecimal oVal;

// token 9 is a null value
if( jr.peek() == 9 )
{
	jr.nextNull();oVal = null;
}
else
try{
		// Reading from text keeps the exact digits and scale, so "1.50" keeps scale 2. Malformed
		// text raises JsonParseException.
		oVal = new BigDecimal(jr.nextString());
		

}
catch(NumberFormatException nfe){
	throw new JsonParseException(nfe);
}
return oVal;
}}
