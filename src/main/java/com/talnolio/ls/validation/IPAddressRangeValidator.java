/*
 * Checks that a field value parses as a CIDR range by handing it to commons-net SubnetUtils, and
 * implements both the Play and the javax.validation validator interfaces for the IPAddressRange
 * annotation.
 */
package com.talnolio.ls.validation;

import javax.validation.ConstraintValidator;

import org.apache.commons.net.util.SubnetUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.data.validation.Constraints;
import play.libs.F;

public class IPAddressRangeValidator extends Constraints.Validator<Object> implements ConstraintValidator<IPAddressRange, Object> {

  private static final Logger LOG = LoggerFactory.getLogger( IPAddressRangeValidator.class );

  public static final String DEFAULT_MESSAGE = "Incorrect IP range format; required: \"0-255.0-255.0-255.0-255/1-32\" ";

  public void configure( IPAddressRange constraint){
  }

  @Override
  public boolean isValid( final Object value){
    LOG.debug( "Validating IP Address range: " + value );
    if( value == null || "".equals( value.toString() ) ){
      // missing values are accepted here
      return true;
    } else {
      // A non-empty value that is not a String fails rather than being judged by its toString
      // text.
      if( ! (value instanceof String) ){
        return false;
      }
      final String range = ( (String) value );
      try{
        new SubnetUtils( range );
        return true;
      } catch(final Exception ex){
        return false;
      }
    }
  }

  @Override
  public F.Tuple<String, Object[]> getErrorMessageKey(){
    return null;
  }

  @Override
  public void initialize( final IPAddressRange annotation){
    configure( annotation );
  }

}
