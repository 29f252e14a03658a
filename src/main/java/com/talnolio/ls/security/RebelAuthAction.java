/*
 * Authenticates license requests from client installations before the wrapped controller runs.
 * call reads the token, guid and other fields from the request form, then checks the access token
 * for the requested product, the user's email, the group's subnet and the client's signature. It
 * then finds or creates the RebelUser and RebelClient records and keeps the client row in step
 * with the request. Each rejection returns HTTP 200 with a JSON error body. On success the token,
 * client and email go into the context args, read back by currentAccessToken and
 * currentRebelClient, and the controller runs with retries on optimistic-lock failures.
 */
package com.talnolio.ls.security;

import com.avaje.ebean.Ebean;
import com.talnolio.licensing.LicenseType;
import com.talnolio.licensing.SignatureVerifier;
import com.talnolio.ls.AppConfig;
import com.talnolio.ls.license.ClientState;
import com.talnolio.ls.util.ByteUtils;
import com.talnolio.ls.util.IpAddresses;
import com.talnolio.ls.util.ThreadUtils;
import com.talnolio.ls.dto.json.SimpleJsonResponse;

import java.util.Date;

import javax.persistence.OptimisticLockException;

import models.AccessGroup;
import models.AccessToken;
import models.Product;
import models.RebelClient;
import models.RebelUser;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.RandomUtils;
import org.apache.commons.validator.routines.EmailValidator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.Play;
import play.api.PlayException;
import play.api.mvc.Headers;
import play.data.DynamicForm;
import play.data.Form;
import play.libs.F;
import play.mvc.Action;
import play.mvc.Http;
import play.mvc.Result;

import scala.collection.Iterator;
import scala.collection.Seq;

public class RebelAuthAction extends Action.Simple {

    private static final Logger log = LoggerFactory.getLogger(RebelAuthAction.class);

    @Override
    public F.Promise<Result> call(Http.Context context) throws Throwable {
        // The header dump runs only when trace logging and the request-header flag are both on,
        // and it writes its lines at debug level.
        if (log.isTraceEnabled()) { 
            if (AppConfig.isRequestHeaderLoggingEnabled()) {
                String headerKey = null;
                String headerValue = null;
                Headers headers = context._requestHeader().headers();
                Seq<String> headerKeys = headers.keys().toList();
                Iterator headerKeyIterator = headerKeys.iterator();  
                 
                log.debug("request.host : " + context.request().host());
                log.debug("request.remoteAddress : " + context.request().remoteAddress());  
                
                while (headerKeyIterator.hasNext()) {
                    headerKey = (String) headerKeyIterator.next();                   
                    // headers.get returns a Scala Option; get() takes the value for this key.
                    headerValue = headers.get(headerKey).get();
                    log.debug("request-header " + headerKey + " : " + headerValue);  
                }               
            }
        }

        // Binds this context to the thread so that Form.form().bindFromRequest() and the later
        // Http.Context.current() calls read this request.
        Http.Context.current.set(context);

        DynamicForm form = Form.form().bindFromRequest();
        String accessToken = form.get("token");
        // A missing token and a missing guid give different JSON errors, checked in that order.
        if (accessToken == null) {
            log.info("Unauthorized request from ip {} - access token is null!", context.request().remoteAddress());
            Result invalidCredentialsResponse = ok(SimpleJsonResponse.getInvalidCredentialsResponse().toJson());
            return F.Promise.pure(invalidCredentialsResponse);
        }
        String installationGuid = form.get("guid");
        if (installationGuid == null) {
            log.info("Unauthorized request from ip {} - installationGuid is null!", context.request().remoteAddress());
            Result missingCredentialsResponse = ok(SimpleJsonResponse.getMissingCredentialsResponse().toJson());
            return F.Promise.pure(missingCredentialsResponse);
        }
        
        String path = context.request().uri();
        Product product = Product.JRebel;
        String productParam = form.get("product");
        // Any /agent/ path must name a product; elsewhere the default JRebel is replaced only when
        // a non-blank product is sent. For an /agent/ request without product, valueOf(null)
        // throws and the missing-product response is returned, as it is for an unknown name.
        if (path.contains("/agent/") || StringUtils.isNotBlank(productParam)) {
            try {
                product = Product.valueOf(productParam);
            } catch (Exception e) {
                return F.Promise.pure(ok(SimpleJsonResponse.getMissingProductResponse().toJson()));
            }
        }
        
        // Tokens are per product; when none matches but an access group owns the same token
        // string, the reply is seats exhausted rather than invalid credentials.
        AccessToken accessTokenObj = AccessToken.findByToken(accessToken, product);
        if (accessTokenObj == null) {
            AccessGroup group = AccessGroup.findByToken(accessToken);
            if (group == null) {
                log.info("Unauthorized request from ip {} for {} - access group {} not found!", context.request().remoteAddress(), product, accessToken);
                Result invalidCredentialsResponse = ok(SimpleJsonResponse.getInvalidCredentialsResponse().toJson());
                return F.Promise.pure(invalidCredentialsResponse);
            } else {
                log.info("Unauthorized request from ip {} for {} - access token {} not found!", context.request().remoteAddress(), product, accessToken);
                Result seatsExhaustedResponse = ok(SimpleJsonResponse.getSeatsExhaustedResponse().toJson());
                return F.Promise.pure(seatsExhaustedResponse);
            }
        }
        // Read back by currentAccessToken.
        context.args.put("token", accessTokenObj);

        String definedUserEmail = getDefinedUserId(form);
        log.debug("userEmail {}", definedUserEmail);

        // LS_MANAGED tokens require an email; for other types a missing email passes, but any
        // email that is sent must be valid.
        LicenseType licenseType = accessTokenObj.getLicenseType();

        // license server managed emails token MUST have non null and valid email always;
        if (LicenseType.LS_MANAGED.equals(licenseType) && definedUserEmail == null) {
            log.info("Unauthorized request from ip {} for {} - Email required for Managed token {} for", context.request().remoteAddress(), product, accessTokenObj);
            Result emailRequiredResponse = ok(SimpleJsonResponse.getEmailRequiredResponse().toJson());
            return F.Promise.pure(emailRequiredResponse);
        } else if (definedUserEmail != null && !EmailValidator.getInstance().isValid(definedUserEmail)) {
            log.info("Unauthorized request from ip {} for {} - Email {} invalid", context.request().remoteAddress(), product, definedUserEmail);
            Result invalidEmailResponse = ok(SimpleJsonResponse.getInvalidEmailResponse().toJson());
            return F.Promise.pure(invalidEmailResponse);
        }

        // clientIp feeds both the subnet check and the IP stored on the client row.
        String clientIp = IpAddresses.getClientIp(Http.Context.current().request().remoteAddress());

        AccessGroup accessGroup = accessTokenObj.getGroup();
        String rangeName = null;
        String subnetMask = accessGroup.getSubnetMask();

        // A null or blank subnet mask on the group turns the subnet check off.
        if (subnetMask != null && !subnetMask.trim().isEmpty()){
            if(!IpAddresses.isInSubnet(clientIp, subnetMask)){
                log.info("Unauthorized request from ip {} for {} - Invalid subnet for token {}", context.request().remoteAddress(), product, accessTokenObj);
                Result invalidSubnetResponse = ok(SimpleJsonResponse.getInvalidSubnetResponse().toJson());
                return F.Promise.pure(invalidSubnetResponse);
            }
        }

        String clientTime = form.get("clientTime");
        String signature = form.get("signature");
        // Signature checking is skipped when Play runs in test mode.
        if(!Play.application().isTest() && !verifyClientSignature(installationGuid, clientTime, signature)){
            log.error("Unauthorized request from ip {} for {} - Client signature validation failed!", context.request().remoteAddress(), product);
            Result signatureErrorResponse = ok(SimpleJsonResponse.getSignatureErrorResponse().toJson());
            return  F.Promise.pure(signatureErrorResponse);
        }

        String username = form.get("username");
        String rebelVersion = form.get("rebelVersion");
        // The user is looked up by email and the client by installation GUID; an email-matched
        // user wins over the one linked to the client, and the client row is relinked to it.
        RebelUser rebelUser = RebelUser.findByEmail(definedUserEmail, false);
        RebelClient rebelClient = RebelClient.findByGUID(installationGuid);
        if (rebelClient != null)
        {
        	RebelUser rebelClientUser = rebelClient.getRebelUser();
        	// A client row without a user is answered with HTTP 500 rather than a JSON error.
        	if (rebelClientUser == null)
        	{
        		log.error("Unauthorized request from ip {} for {} - The database migration is not finished!", context.request().remoteAddress(), product);
        		return F.Promise.pure(internalServerError("The database migration is not finished"));
        	}
        	else if (rebelUser != null && !rebelClientUser.equals(rebelUser))
        	{
        		log.warn("rebel user [id='{}'] found by email is not equal to one [id='{}'] in the rebel client for {}", rebelUser.id, rebelClientUser.id, product);

        		// Fixing RebelUser reference in the rebelClient entity
        		rebelClient.setRebelUser(rebelUser);
        		rebelClient.save();
        	}
        }

        // With no email match, the client's own user is reused.
        if (rebelClient != null && rebelUser == null)
        {
            rebelUser = rebelClient.getRebelUser();
        }

        // A new user is created when none was found, a known inactive user is refused only for
        // LS_MANAGED tokens, and an existing user without an email gets the one from this request.
        if (rebelUser == null) {
            rebelUser = new RebelUser();
            rebelUser.setCreatedAt(new Date());
            rebelUser.setActive(true);
            rebelUser.setEmail(definedUserEmail);
            rebelUser.save();
        } else if (!rebelUser.isActive() && licenseType == LicenseType.LS_MANAGED) {
            SimpleJsonResponse rebelUserBlockedResponse = SimpleJsonResponse.getRebelUserBlockedResponse(rebelUser.getEmail());
            log.info("Unauthorized request from ip {} for {} - {}", context.request().remoteAddress(), product, rebelUserBlockedResponse.toString());
            Result rebelUserBlockedResult = ok(rebelUserBlockedResponse.toJson());
            return F.Promise.pure(rebelUserBlockedResult);
        } else if (rebelUser.getEmail() == null) {
            rebelUser.setEmail(definedUserEmail);
            rebelUser.save();
        }
        
        // New installations are saved as UNCONFIRMED and tied to the user and token. If saving
        // fails the error is only logged, and the unsaved object, or null if construction failed,
        // still goes into the context args.
        if (rebelClient == null)
        {
            try
            {
            			rebelClient = new RebelClient();
            			rebelClient.setGuid(installationGuid);
            			rebelClient.setIp(clientIp);
            			rebelClient.setUsername(username);
            			rebelClient.setVersion(rebelVersion);
            			rebelClient.setRebelUser(rebelUser);
            			rebelClient.setProduct(product);
            			rebelClient.setState(ClientState.UNCONFIRMED);
            			rebelClient.setLastTokenId(accessTokenObj.id);
                
            			log.info("Trying to create and save new RebelClient client [installationGuid = {}] for {}", installationGuid, product);
            			rebelClient.save();
            }
            catch (Exception e)
            {
            			// The record wasn't found by GUID but couldn't be created either;
            			// log the details and go on with authentication
            			log.warn("Caught exception while trying to create a new rebel_client during authentication for {}. Trying to proceed."
                        + "Exception-class = {}; installationGuid = {}; exception: {}", 
                        product, e.getClass().getName(), installationGuid, e.toString());					
            }
        } 
        else 
        {
            // The row is rewritten only when username, version, IP or last token differ; a null
            // username, version or IP from the request does not count as a change.
            boolean clientUpdateNeeded = false;
            
            if (username != null && !username.equals(rebelClient.getUsername())) {
                clientUpdateNeeded = true;
            }
            if (rebelVersion != null && !rebelVersion.equals(rebelClient.getVersion())) {
                clientUpdateNeeded = true;
            }
            if (clientIp != null && !clientIp.equals(rebelClient.getIp())) {
                clientUpdateNeeded = true;
            } 
            if (!accessTokenObj.id.equals(rebelClient.getLastTokenId())) {
                clientUpdateNeeded = true;
            } 
            
            if (clientUpdateNeeded) {
        				log.debug("Updating rebel_client row due to changes in data for {} (installationGuid = {}, rebel.id = {}, username = {}, version = {}, ip = {}",
        						product, rebelClient.getGuid(), rebelClient.getId(), username, rebelVersion, clientIp);
        				
        				// The actual username/version/ip-update is done without the ORM Ebean
        				String sql = "UPDATE rebel_client SET username = :username, version = :version, ip = :ip, last_token_id = :tokenId WHERE id = :rebelId ";
        				// All four columns are written from the request values in one SQL update,
        				// and refresh reloads the entity to match the row; on failure the error is
        				// logged and authentication goes on with the entity as it was.
        				try
        				{
        					Ebean
    					    .createSqlUpdate(sql)
    					    .setParameter("username", username)
    					    .setParameter("version", rebelVersion)
    					    .setParameter("ip", clientIp)
    					    .setParameter("tokenId", accessTokenObj.getId())
    					    .setParameter("rebelId", rebelClient.getId())
    					    .execute();
        					rebelClient.refresh();
        				}
        				catch (Exception e)
        				{
        					// Log exception and stacktrace but let this be 
        					log.warn("Caught exception while trying to do low-level update rebel's fields during authentication for {}. Trying to proceed. "
                          + "Exception-class = {}; installationGuid = {}; rebel.id = {}",
                          product, e.getClass().getName(), installationGuid, rebelClient.getId(), e);                 						
        				}
            }
        }
        // Read back by currentRebelClient; definedUserId holds the normalised email or null.
        context.args.put("rebel", rebelClient);
        context.args.put("definedUserId", definedUserEmail);
        
        return callWithOptimisticLockRecovery(context);
    }
    
    /*
     * Returns the user id for the rebel client, which is his/her email,
     * taken from the definedUserId field, lowercased and trimmed.
     */
    private String getDefinedUserId(DynamicForm form) {
        String definedUserId = form.get("definedUserId");
        if (definedUserId != null) {
            return definedUserId.toLowerCase().trim();
        }
        return null;
    }

    /*
     * Call the next action in the chain, retrying after optimistic locking exceptions
     * Such "explosions" could occur in two sub-cases:
     * 1. Code called directly fails with OptimisticLockException
     * 2. Play wraps it and we get play.api.PlayException.ExceptionSource
     *    with the field .cause being the original OptimisticLockException
     * Because of this, manual implementation of waiting & retrying
     */
    private F.Promise<Result> callWithOptimisticLockRecovery(Http.Context context) throws Throwable {
        
        // optimExcCount counts lock failures across attempts; doRecover tells the finally block
        // whether the last attempt ended in a lock conflict.
        int optimExcCount = 0;
        boolean doRecover = false;
        
        while (true) {
            try {
                doRecover = false;
                // A successful call returns at once, and since doRecover is false the finally
                // block does nothing.
                return delegate.call(context);
            }
            catch (PlayException.ExceptionSource ps) {
                // Only a cause whose class is exactly OptimisticLockException is retried;
                // subclasses and other causes are rethrown.
                if ((ps.cause != null) && ps.cause.getClass().equals(OptimisticLockException.class)) {
                    // Great, here is one possible recovery!
                    doRecover = true;
                    optimExcCount++;

                    // lease_id is read only for logging and is null when the args hold no such
                    // key.
                    Long lease_id = (Long)context.args.get("lease_id");
                    String path = context._requestHeader().path();
                    log.info("callWithOptimisticLockRecovery ended with OptimisticLockException wrapped by Play; will try again (lease.id = {}; path = {}; consecutive exception # {})", lease_id, path, optimExcCount);
                    log.debug("callWithOptimisticLockRecovery exception was: {} ; wrapped exception is: {}", ps.toString(), ps.cause.toString());
                    log.debug("callWithOptimisticLockRecovery exception (lease.id = " + lease_id + ") stack trace: ", ps.cause);
                    // let's leave this cycling loop and recover (wait .. retry)!                    
                } else {
                    log.info("callWithOptimisticLockRecovery ended with wrapped Play exception: ", ps.cause);
                    log.debug("Exception within callWithOptimisticLockRecovery:", ps);
                    throw ps;                    
                }
            }
            catch (OptimisticLockException ol) { 
                doRecover = true;
                optimExcCount++;
                
                Long lease_id = (Long)context.args.get("lease_id");
                String path = context._requestHeader().path();
                log.info("callWithOptimisticLockRecovery ended with unwrapped OptimisticLockException; will try again (lease.id = {}; path = {}; consecutive exception # {})", lease_id, path, optimExcCount);
                log.debug("callWithOptimisticLockRecovery exception (lease.id = " + lease_id + ") stack trace: ", ol);
                // let's leave this cycling loop and recover (wait .. retry)!                
            }
            finally {
                // The return inside finally ends the loop after the fifth consecutive conflict, so
                // the delegate runs at most five times: failures 1 to 4 each sleep and retry, and
                // failure 5 yields the optimistic-locking JSON response.
                if (doRecover) {
                    if (optimExcCount >= 5) {
                        // we've tried too many times
                        log.info("Permanent server-side optimistic locking error.. giving up");
                        log.debug("Permanent server-side optimistic locking error - stack trace: ", new Exception("/synthetic exception for showing stack trace/"));
                        return F.Promise.pure(ok(SimpleJsonResponse.getOptimisticLockingExceptionResponse().toJson()));                        
                    } else {
                        // and now calculate the random wait time that shall not be the same for both parties in race
                        int retryRandomWaitMs = 100 + RandomUtils.nextInt(500); // 100..599ms w/ uniform distribution
                        log.debug("Optimistic locking exception for request from " + Http.Context.current().request().remoteAddress() + " .. trying again in " + retryRandomWaitMs);
                        ThreadUtils.sleepQuietly(retryRandomWaitMs);
                    }
                }
            }
        }        
    }
    
    /**
     * Rebuilds the signed text as guid;clientTime, so a missing clientTime is signed as
     * "guid;null", decodes the base64 signature and leaves the check to SignatureVerifier.
     */
    protected static boolean verifyClientSignature(String installationGuid, String clientTime, String clientSignature) {
        String stringToSign = installationGuid + ";" + clientTime;
        byte[] signature = ByteUtils.decodeBase64(clientSignature);
        log.debug("String probably signed by the client : " + stringToSign);
        return SignatureVerifier.verify(stringToSign, signature);
    }

    /**
     * Returns null when this action has not run for the current request or stored no client.
     */
    public static RebelClient currentRebelClient() {
        return (RebelClient) Http.Context.current().args.get("rebel");
    }

    /**
     * Same lookup for the access token stored under "token".
     */
    public static AccessToken currentAccessToken() {
    	return (AccessToken) Http.Context.current().args.get("token");
    }
}
